"""Server stand-in of the detail pages (area "detail"): product pages, posts with their two reply lists
and people's pages, kept under "details" by ActionID and answered at /action/Content; any other page goes
on to the paths answered before.

A product's related items are the other products; a post's counts are the lengths of its reply lists,
which are given page by page (Page) with an action for the next page; a person's page lists the posts
the person wrote. A product that is sold out answers with a failed status and its actions.
"""
import copy

from server import ROUTES as BEFORE, status

base_content = BEFORE['/action/Content']
REPLY_PAGE_SIZE = 2


def open_action(action_id, view_type, title, param=''):
    return {'Type': 10, 'ZID': 1, 'ActionID': int(action_id), 'ViewType': view_type, 'Title': title,
            'ActionParam': param, 'KeepHistory': True}


def content(store, q):
    page = store.data.get('details', {}).get(q.get('ActionID', ''))
    if page is None:
        return base_content(store, q)
    return {'product': product, 'post': post, 'person': person}[page['Kind']](store, page, q)


def product(store, page, q):
    if page.get('SoldOut'):
        reply = status(False, page['Detail']['Product']['Title'] + '已售罄')
        reply['StatusInfo'].update({'Actions': page.get('SoldOutActions', []), 'HideRetry': True})
        return reply
    detail = copy.deepcopy(page['Detail'])
    detail['Thumbnails'] = [{'ImageUrl': other['Detail']['Product']['Pictures'][0], 'Title': other['Detail']['Product']['Title'],
                             'Action': open_action(key, 2, other['Detail']['Product']['Title'])}
                            for key, other in sorted(store.data['details'].items())
                            if other['Kind'] == 'product' and other is not page]
    reply = status(True)
    reply.update({'Title': detail['UIConfig'], 'Detail': detail})
    return reply


def author(store, name):
    """A post's or reply's author, whose name and avatar open the person's page."""
    person_id = next((k for k, v in store.data['details'].items() if v['Kind'] == 'person' and v['Name'] == name), None)
    user = {'Name': name, 'Avatar': '/img/avatar_%s_96x96.png' % len(name), 'SmallAvatar': '/img/avatar_%s_64x64.png' % len(name)}
    if person_id:
        user['Action'] = open_action(person_id, 301, name)
    return user


def reply_page(store, replies, index, action_id, title):
    rows = [{'User': author(store, r['Name']), 'ContentParts': [{'Content': r['Text']}]}
            for r in replies[(index - 1) * REPLY_PAGE_SIZE:index * REPLY_PAGE_SIZE]]
    answer = {'Items': rows}
    if index * REPLY_PAGE_SIZE < len(replies):
        answer['MoreAction'] = open_action(action_id, 3, title, '&Page=%d' % (index + 1))
    return answer


def post(store, page, q):
    try:
        index = max(1, int(q.get('Page', '1')))
    except ValueError:
        return status(False, '页码无效')
    item = dict(copy.deepcopy(page['Item']), User=author(store, page['Item']['Name']),
                TabOneCount=len(page['Reposts']), TabTwoCount=len(page['Comments']))
    if 'Forwarded' in item:
        source = store.data['details'][item['Forwarded']['PostID']]
        item['Forwarded'] = dict(source['Item'], User=author(store, source['Item']['Name']),
                                 TabOneCount=len(source['Reposts']), TabTwoCount=len(source['Comments']),
                                 Action=open_action(item['Forwarded']['PostID'], 3, source['Item']['Name']))
    action_id = q['ActionID']
    reply = status(True)
    reply.update({'Title': page['Item']['Name'], 'Post': {
        'Item': item,
        'TabOneList': reply_page(store, page['Reposts'], index, action_id, page['Item']['Name']),
        'TabTwoList': reply_page(store, page['Comments'], index, action_id, page['Item']['Name']),
        'ReplyAllAction': page['ReplyAllAction'], 'ReplyFooterAction': page['ReplyFooterAction']}})
    return reply


def person(store, page, q):
    posts = [p['Item']['ContentParts'][0]['Content'] for p in store.data['details'].values()
             if p['Kind'] == 'post' and p['Item']['Name'] == page['Name']]
    replies = sum(1 for p in store.data['details'].values() if p['Kind'] == 'post'
                  for r in p['Reposts'] + p['Comments'] if r['Name'] == page['Name'])
    html = '<h3>%s</h3><p>%s</p><p>发帖 %d 条，回复 %d 条</p>' % (page['Name'], page['About'], len(posts), replies)
    html += ''.join('<p>· %s</p>' % text for text in posts)
    reply = status(True)
    reply.update({'Title': page['Name'], 'Info': {'Content': html}})
    return reply


ROUTES = {'/action/Content': content}
