"""Stand-in routes of the article reader, the module pages and the plain web pages the embedded
browser shows (area "pages"). Data: data_pages.json."""
import html
import re

from server import ROUTES as BEFORE, status

# articles without sections go on to the paths answered before
content = BEFORE['/action/Content']

# what the "optimized" form of an article drops: inline styles and <font> tags
OPTIMIZE = re.compile(r'\s+style="[^"]*"|</?font[^>]*>')


def article(store, q):
    """One page of an article: its section (NavID), page (Page) and source or optimized HTML
    (NoOptimize); articles without sections are answered by the common content route."""
    page = store.data['articles'].get(q.get('ActionID', ''))
    if page is None:
        return content(store, q)
    section = page['Sections'].get(q.get('NavID', ''))
    if section is None:
        reply = status(False, '栏目不存在：' + q.get('NavID', ''))
        reply['StatusInfo']['Actions'] = page['Actions'][:1]
        return reply
    try:
        index = int(q.get('Page', '1'))
    except ValueError:
        return status(False, '页码无效')
    if index < 1 or index > len(section):
        return status(False, '没有更多内容了')
    server = 'http://' + q['Host']
    body = section[index - 1].replace('{server}', server)
    if q.get('NoOptimize', '0') != '1':
        body = OPTIMIZE.sub('', body)
    reply = status(True)
    reply.update({'Title': page['Title'], 'Content': body, 'PageCount': len(section),
                  'OrgURL': page['OrgURL'], 'Actions': page['Actions']})
    return reply


def module(store, q):
    """A module page (ModuleID): HTML, or colour and image."""
    found = store.data['modules'].get(q.get('ModuleID', ''))
    if found is None:
        return status(False, '模块不存在')
    reply = status(True)
    reply.update(found)
    if 'Html' in reply:
        reply['Html'] = reply['Html'].replace('{server}', 'http://' + q['Host'])
    return reply


def web_page(store, q):
    """A plain web page (id), with links to the others."""
    found = store.data['webpages'].get(q.get('id', ''))
    if found is None:
        found = {'Title': '页面不存在', 'Body': '<p>没有这个页面。</p>'}
    links = ''.join('<li><a href="/web/Page.html?id=%s">%s</a></li>' % (key, html.escape(page['Title']))
                    for key, page in sorted(store.data['webpages'].items()) if key != q.get('id'))
    return ('<html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1>%s<ul>%s</ul></body></html>'
            % (html.escape(found['Title']), html.escape(found['Title']), found['Body'], links))


ROUTES = {
    '/action/Content': article,
    '/action/Module': module,
    '/web/Page': web_page,
}
