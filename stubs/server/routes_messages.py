"""Paths of the messages and nearby shops screens: chats, the inbox, nearby shops and a shop's
details (see server.py)."""
from server import status, LOCK


def page_of(rows, q):
    """The rows of the page that CurrentPage and PageSize ask for, and the page count; None when out of range."""
    try:
        size = max(1, int(q.get('PageSize', '10')))
        index = int(q.get('CurrentPage', '1'))
    except ValueError:
        return None, 0
    count = max(1, (len(rows) + size - 1) // size)
    if index < 1 or index > count:
        return None, count
    return rows[(index - 1) * size:index * size], count


def message_history(store, q):
    conv = next((c for c in store.data['conversations'] if str(c['UserID']) == q.get('toUid')), None)
    if conv is None and any(str(s.get('HpUid')) == q.get('toUid') for s in store.data.get('shops', {}).values()):
        conv = {'Messages': [], 'ImageUrl': ''}  # a shop's seller not written to yet: an empty chat
    if conv is None:
        return status(False, '会话不存在')
    newest_first = sorted(conv['Messages'], key=lambda m: m['Time'], reverse=True)
    rows, count = page_of(newest_first, q)
    if rows is None:
        return status(False, '没有更多消息了')
    with LOCK:
        conv['Unread'] = 0
        store.save()
    reply = status(True)
    reply['Messages'] = [dict(m, AvatarUrl='/img/me_48x48.png' if m['FromSelf'] else conv['ImageUrl']) for m in rows]
    reply['Images'] = [dict(store.data['chatImages'][str(m['ImageID'])], ID=m['ImageID'])
                       for m in rows if str(m['ImageID']) in store.data['chatImages']]
    reply['PageInfo'] = {'PageCount': count, 'RecordCount': len(conv['Messages'])}
    return reply


def last_messages(store, q):
    convs = sorted(store.data['conversations'], key=lambda c: max(m['Time'] for m in c['Messages']), reverse=True)
    rows, count = page_of(convs, q)
    if rows is None:
        return status(False, '没有更多会话了')
    items = []
    for c in rows:
        last = max(c['Messages'], key=lambda m: m['Time'])
        items.append({'ID': c['ID'], 'UserID': c['UserID'], 'Title': c['Title'], 'UnreadCount': c['Unread'],
                      'Summary': last['Text'] or '[图片]', 'Time': last['Time'], 'ImageUrl': c['ImageUrl']})
    reply = status(True)
    reply.update({'Items': items, 'PageInfo': {'PageCount': count}})
    return reply


def full(q, path):
    return 'http://%s%s' % (q['Host'], path) if path.startswith('/') else path


def shop_reply(shop, q):
    row = dict(shop, ImageUrl=full(q, shop['ImageUrl']), Url=full(q, '/weshop/shoploc/wslocpage.aspx?locId=%d' % shop['ID']))
    row.pop('AreaID')
    return row


def around_shops(store, q):
    area = q.get('areaId', '0')
    if area != '0' and not any(str(a['ID']) == area for a in store.data['aroundAreas']):
        return status(False, '区域不存在')
    keyword = q.get('keyword', '')
    shops = [s for s in store.data['aroundShops'] if (area == '0' or str(s['AreaID']) == area) and keyword in s['Name']]
    rows, count = page_of(shops, q)
    if rows is None:
        return status(False, '没有更多店铺了')
    reply = status(True, '' if rows else '没有找到店铺')
    reply.update({'Shops': [shop_reply(s, q) for s in rows], 'Areas': store.data['aroundAreas'],
                  'Paging': {'Index': int(q.get('CurrentPage', '1')), 'Count': count}, 'PageInfo': '共%d家店铺' % len(shops)})
    return reply


def shop(store, q):
    found = next((s for s in store.data['aroundShops'] if str(s['ID']) == q.get('locId')), None)
    if found is None:
        return status(False, '店铺不存在')
    reply = status(True)
    reply['Detail'] = shop_reply(found, q)
    return reply


def shop_page(store, q):
    found = next((s for s in store.data['aroundShops'] if str(s['ID']) == q.get('locId')), None)
    if found is None:
        return status(False, '店铺不存在')
    reply = status(True)
    reply['Content'] = '<h3>%s</h3><p>%s</p>' % (found['Name'], found['Summary'])
    return reply


ROUTES = {
    '/weshop/msg/wsmsghistory': message_history,
    '/weshop/msg/wsmsglast': last_messages,
    '/weshop/shoploc/wsloclist': around_shops,
    '/weshop/shoploc/wslocdetails': shop,
    '/weshop/shoploc/wslocpage': shop_page,
}
