"""Server stand-in paths of the server-defined forms and the media files.

A form of kind "reply" adds a comment or repost to the post (PostID) the form was opened for.

A form (stored under "forms" by ActionID) is handed out with a token; a submission names the form by that
token. A form of kind "store" checks its required fields and keeps the values (the photo and file as their
names and sizes) under "submissions"; a form of kind "query" answers with a page of the stored messages
that hold the keyword, as a status to show (nothing is stored, so it is no plain success).
"""
import base64
import secrets
import struct

from server import status, LOCK

QUERY_PAGE_SIZE = 2


def form(store, q):
    page = store.data['forms'].get(q.get('ActionID', ''))
    if page is None:
        return status(False, '表单不存在')
    reply = status(True)
    reply.update({k: v for k, v in page.items() if k not in ('Kind', 'Required', 'Done', 'Source')})
    if page.get('Fields'):
        with LOCK:
            token = secrets.token_hex(8)
            store.data.setdefault('form_tokens', {})[token] = {'ActionID': q['ActionID'], 'PostID': q.get('PostID', '')}
            store.save()
        count = len([s for s in store.data.get('submissions', []) if s['ActionID'] == q['ActionID']])
        reply['Token'] = token
        reply['Data'] = dict(page.get('Data', {}), Title=page['Title'] + ('（已有%d条）' % count if page.get('Kind') == 'store' else ''))
    return reply


def catalog(store, q):
    source = store.data['catalogs'].get(q.get('CataLogID', ''))
    if source is None:
        return status(False, '选项目录不存在')
    items = source.get(q.get('CataValue', ''))
    if items is None:
        return status(False, '没有该选项的下级选项')
    reply = status(True)
    reply['Items'] = items
    return reply


def submit(store, q):
    reply = submit_values(store, q)
    reply['StatusInfo'].setdefault('AllLoaded', True)  # only a query's answer has further pages
    return reply


def submit_values(store, q):
    issued = store.data.get('form_tokens', {}).get(q.get('Token', ''))
    if issued is None:
        return status(False, '表单已过期，请重新打开')
    action_id = issued['ActionID']
    page = store.data['forms'][action_id]
    values = {k[2:]: v for k, v in q.items() if k.startswith('F_')}
    if page.get('Kind') == 'reply':
        return reply(store, page, issued['PostID'], values.get('content', '').strip(), q)
    if page.get('Kind') == 'query':
        return query(store, page, values.get('keyword', '').strip(), q.get('Page', '1'))
    for field in page['Fields']:
        if field['Key'] in page.get('Required', []) and not values.get(field['Key'], '').strip():
            return status(False, '请填写' + field['Title'])
    entry = {'ActionID': action_id, 'Values': values}
    for part in ('Photo', 'File'):
        if q.get(part):
            try:
                entry[part] = {'Name': q.get(part + 'Name', ''), 'Size': len(base64.b64decode(q[part], validate=True))}
            except ValueError:
                return status(False, '附件无法读取')
    with LOCK:
        store.data.setdefault('submissions', []).append(entry)
        store.save()
    return status(True, page['Done'])


def reply(store, page, post_id, text, q):
    """A reply form adds a comment or a repost, signed by the account, to the post it was opened for."""
    post = store.data.get('details', {}).get(post_id)
    if post is None or post['Kind'] != 'post':
        return status(False, '动态不存在')
    if not text:
        return status(False, '请填写' + page['Fields'][0]['Title'])
    user = store.user(q.get('loginstr', ''))
    with LOCK:
        post[page['List']].append({'Name': user['UserName'] if user else '游客', 'Text': text})
        store.save()
    return status(True, page['Done'])


def query(store, page, keyword, page_index):
    if not keyword:
        return status(False, '请输入关键词')
    rows = [s['Values'] for s in store.data.get('submissions', [])
            if s['ActionID'] == page['Source'] and any(keyword in v for v in s['Values'].values())]
    index = max(1, int(page_index) if page_index.isdigit() else 1)
    shown = rows[(index - 1) * QUERY_PAGE_SIZE:index * QUERY_PAGE_SIZE]
    lines = ['%s：%s' % (r.get('name', ''), r.get('content', '')) for r in shown]
    reply = status(False, '\n'.join(lines) if lines else '没有找到相关留言',
                   '查询结果（第%d页，共%d条）' % (index, len(rows)))
    reply['StatusInfo']['Actions'] = page.get('ResultActions', []) if rows else []
    reply['StatusInfo']['AllLoaded'] = index * QUERY_PAGE_SIZE >= len(rows)
    return reply


def media(store, q, name='clip'):
    """A WAV file: a quiet tone of the stored number of seconds, 8000 samples a second."""
    seconds = store.data['media'][name]
    samples = bytes(128 + (8 if (i // 20) % 2 else -8) for i in range(8000 * seconds))
    header = (b'RIFF' + struct.pack('<I', 36 + len(samples)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8)
              + b'data' + struct.pack('<I', len(samples)))
    return 'audio/wav', header + samples


ROUTES = {
    '/action/Form': form,
    '/action/Catalog': catalog,
    '/action/Submit': submit,
    '/media/clip': media,
}
