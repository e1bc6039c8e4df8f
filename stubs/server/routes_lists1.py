"""Stand-in server paths of the feed list, the photo grid and the shake page (lists kept under "lists1").

Their lists answer at /action/List like every list; the rows of a feed list are removed through the
content action 402. Any other list or page goes on to the paths answered before.
"""
from server import ROUTES as BEFORE, LOCK, status

base_list = BEFORE['/action/List']
base_content = BEFORE['/action/Content']


def page_of(rows, size, q):
    """The rows of the asked page, its index and the page count; a failed status for a bad page."""
    count = max(1, (len(rows) + size - 1) // size)
    try:
        index = int(q.get('Page', '1'))
    except ValueError:
        return None, status(False, '页码无效')
    if index < 1 or index > count:
        return None, status(False, '没有更多内容了')
    return (rows[(index - 1) * size:index * size], index, count), None


def reply(rows, key, index, count, notice, extra=None):
    """A page of rows under key; while more pages remain, a notice row that loads the next one ends it."""
    rows = [{k: v for k, v in row.items() if k not in ('Cat', 'Album', 'Hot')} for row in rows]
    if notice and index < count:
        rows.append({'Notice': True, 'Title': notice})
    answer = status(True)
    answer['StatusInfo']['AllLoaded'] = index == count
    answer.update({'Items': [], 'Entries': [], key: rows, 'PageInfo': {'PageIndex': index, 'PageCount': count}})
    answer.update(extra or {})
    return answer


def feed(source, q):
    """Without a category, the categories as entries; with one (&Cat=), its rows."""
    cat = q.get('Cat', '')
    if cat == '':
        paged, error = page_of(source['Entries'], source['EntryPageSize'], q)
        return error or reply(paged[0], 'Entries', paged[1], paged[2], '点击查看更多分类')
    if not any(e['Param'] == '&Cat=' + cat for e in source['Entries']):
        return status(False, '该分类不存在')
    rows = [i for i in source['Items'] if str(i['Cat']) == cat]
    paged, error = page_of(rows, source['PageSize'], q)
    return error or reply(paged[0], 'Items', paged[1], paged[2], '点击加载下一页')


def grid(source, q):
    """Without an album, the albums as entries; with one (&ItemID=), its photos; &Sort=hot orders by popularity."""
    hot = q.get('Sort', '') == 'hot'
    fmt = {'Format': {'Columns': source['Columns'], 'Actions': source['Sorts']}}
    album = q.get('ItemID', '')
    if album == '':
        rows = sorted(source['Albums'], key=lambda a: -sum(p['Hot'] for p in source['Items'] if p['Album'] == a['ID'])) \
            if hot else source['Albums']
        paged, error = page_of(rows, source['PageSize'], q)
        return error or reply(paged[0], 'Entries', paged[1], paged[2], '', fmt)
    if not any(a['ID'] == album for a in source['Albums']):
        return status(False, '相册不存在')
    rows = [p for p in source['Items'] if p['Album'] == album]
    rows = sorted(rows, key=lambda p: -p['Hot']) if hot else sorted(rows, key=lambda p: -p['ID'])
    paged, error = page_of(rows, source['PageSize'], q)
    return error or reply(paged[0], 'Items', paged[1], paged[2], '', fmt)


def shake(source, q):
    """Each shake (page N) brings the next stored item, starting again after the last."""
    items = source['Items']
    if not items:
        return status(False, '暂时没有可摇的内容')
    try:
        index = int(q.get('Page', '1'))
    except ValueError:
        return status(False, '页码无效')
    if index < 1:
        return status(False, '页码无效')
    return reply([items[(index - 1) % len(items)]], 'Items', 1, 1, '')


KINDS = {'feed': feed, 'grid': grid, 'shake': shake}


def list_page(store, q):
    source = store.data.get('lists1', {}).get(q.get('ActionID', ''))
    if source is None:
        return base_list(store, q)
    return KINDS[source['Kind']](source, q)


def content(store, q):
    """Action 402 removes the row ItemID of the feed list SourceID."""
    if q.get('ActionID') != '402':
        return base_content(store, q)
    source = store.data.get('lists1', {}).get(q.get('SourceID', ''))
    if source is None or source['Kind'] != 'feed':
        return status(False, '该内容不能删除')
    with LOCK:
        before = len(source['Items'])
        source['Items'] = [i for i in source['Items'] if str(i.get('ID')) != q.get('ItemID')]
        if len(source['Items']) == before:
            return status(False, '该内容已不存在')
        store.save()
    answer = status(True, '已删除')
    answer.update({'Title': '删除', 'Content': '<p>已删除。</p>'})
    return answer


ROUTES = {'/action/List': list_page, '/action/Content': content}
