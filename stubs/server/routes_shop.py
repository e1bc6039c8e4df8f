"""Stand-in for the platform's shop paths (goods detail, cart, favourites, comments on goods, shop home).

Part of the server stand-in (server.py loads it): every reply is computed from the request and the
stored data in data_shop.json, and what the app writes (cart lines, favourites, comments) is kept.
"""
import copy
import time

from server import LOCK, status


def _user(store, q):
    return store.user(q.get('loginstr', ''))


def _uid(store, user):
    return store.data['users'].index(user) + 1 if user else 0


def _int(q, key, default=0):
    try:
        return int(q.get(key, default))
    except ValueError:
        return None


def _comment(store, comment, uid):
    row = dict(comment)
    row['CanDelete'] = uid > 0 and comment['UID'] == uid
    row['Reportable'] = uid > 0 and comment['UID'] != uid
    row.pop('Approvers', None)
    return row


def _favorite(store, uid, item_id):
    liked = item_id in store.data['favorites'].get(str(uid), [])
    return {'Favorited': liked, 'FavoriteAction': {'ActionParam': 'ItemID=%d&Act=1' % item_id},
            'UnfavoriteAction': {'ActionParam': 'ItemID=%d&Act=0' % item_id}}


def _shop_item(goods):
    return {'Name': goods['Title'], 'Images': goods['Pictures'][:1], 'Price': goods['Price'],
            'Action': {'Type': 220, 'Title': goods['Title'], 'ActionParam': '&ItemID=%d' % goods['ID'],
                       'KeepHistory': True}}


def item_details(store, q):
    item_id = _int(q, 'ItemID')
    goods = store.data['goods'].get(str(item_id))
    if goods is None:
        return status(False, '商品不存在或已下架')
    uid = _uid(store, _user(store, q))
    shop = store.data['shops'][str(goods['ShopID'])]
    comments = [c for c in store.data['comments'] if c['ItemID'] == item_id
                and c['ID'] not in store.data['flags'].get(str(uid), [])]
    reply = status(True)
    reply.update({
        'ItemID': item_id, 'Goods': goods, 'Shop': shop, 'Favorite': _favorite(store, uid, item_id),
        'Settings': {'ShowCart': True},
        'Action': {'Type': 10, 'ZID': 1, 'ActionID': 201, 'Title': goods['Title'], 'KeepHistory': True},
        'ShopItems': [_shop_item(g) for g in store.data['goods'].values()
                      if g['ShopID'] == goods['ShopID'] and g['ID'] != item_id][:3],
        'Pictures': [{'ImageUrl': p, 'UserID': c['UID']} for c in comments for p in c.get('Pictures', [])],
        'Comments': {'Items': [_comment(store, c, uid) for c in comments[:3]],
                     'PageInfo': {'PageIndex': 1, 'PageCount': 1, 'RecordCount': len(comments)}},
    })
    return reply


def _cart(store, user):
    return store.data['carts'].setdefault(user['UserName'], [])


def cart_add(store, q):
    user = _user(store, q)
    if user is None:
        return status(False, '请先登录')
    item_id, sku_id, num = _int(q, 'ItemID'), _int(q, 'SkuId', -1), _int(q, 'Num', 1)
    goods = store.data['goods'].get(str(item_id))
    if goods is None:
        return status(False, '商品不存在或已下架')
    if num is None or num < 1:
        return status(False, '购买数量无效')
    skus = [s for s in goods['Skus'] if s]
    if skus and sku_id == -1:
        return status(False, '请选择商品规格')
    sku = next((s for s in skus if s['ID'] == sku_id), None)
    if skus and sku is None:
        return status(False, '该规格不存在')
    stock = sku['Stock'] if sku else goods['Stock']
    with LOCK:
        cart = _cart(store, user)
        line = next((l for l in cart if l['ItemID'] == item_id and l['SkuID'] == sku_id), None)
        if (line['Num'] if line else 0) + num > stock:
            return status(False, '库存不足，最多还能购买%d件' % (stock - (line['Num'] if line else 0)))
        if line:
            line['Num'] += num
        else:
            cart.append({'ItemID': item_id, 'SkuID': sku_id, 'Num': num})
        store.save()
        reply = status(True, '已加入购物车')
        reply['Count'] = sum(l['Num'] for l in cart)
    return reply


def cart_count(store, q):
    user = _user(store, q)
    reply = status(True)
    reply['Count'] = sum(l['Num'] for l in _cart(store, user)) if user else 0
    return reply


def cart_list(store, q):
    user = _user(store, q)
    if user is None:
        return status(False, '请先登录')
    rows = []
    for line in _cart(store, user):
        goods = store.data['goods'].get(str(line['ItemID']))
        if goods is None:
            continue
        sku = next((s for s in goods['Skus'] if s and s['ID'] == line['SkuID']), None)
        spec = ''
        if sku:
            index = goods['Skus'].index(sku)
            width = max(1, len(goods['SecondSpecValues']))
            spec = ' '.join([goods['FirstSpecValues'][index // width]]
                            + ([goods['SecondSpecValues'][index % width]] if goods['SecondSpecValues'] else []))
        price = dict(goods['Price'], Value=sku['Price'] if sku else goods['Price']['Value'])
        stock = sku['Stock'] if sku else goods['Stock']
        rows.append({'ItemID': goods['ID'], 'SkuID': line['SkuID'], 'Title': goods['Title'], 'Spec': spec,
                     'ImageUrl': goods['Pictures'][0], 'Price': price, 'Num': line['Num'],
                     'Status': '有货' if stock >= line['Num'] else '库存不足',
                     'Action': _shop_item(goods)['Action']})
    reply = status(True, '' if rows else '购物车是空的')
    reply['Items'] = rows
    if rows:  # the checkout of these lines (routes_ordering.py)
        reply['Action'] = {'Type': 230, 'Title': '去结算', 'ActionParam': 'CartID=%d' % _uid(store, user), 'KeepHistory': True}
    return reply


def favorite(store, q):
    user = _user(store, q)
    if user is None:
        return status(False, '请先登录')
    item_id, act = _int(q, 'ItemID'), q.get('Act', '')
    if str(item_id) not in store.data['goods'] or act not in ('0', '1'):
        return status(False, '参数错误')
    uid = _uid(store, user)
    with LOCK:
        liked = store.data['favorites'].setdefault(str(uid), [])
        if act == '1' and item_id not in liked:
            liked.append(item_id)
        elif act == '0' and item_id in liked:
            liked.remove(item_id)
        store.save()
    reply = status(True, '收藏成功' if act == '1' else '已取消收藏')
    reply.update(_favorite(store, uid, item_id))
    return reply


def comment_add(store, q):
    user = _user(store, q)
    if user is None:
        return status(False, '请先登录')
    text = q.get('msg', '').strip()
    if not text:
        return status(False, '请输入评论内容')
    item_id = _int(q, 'ItemID')
    if str(item_id) not in store.data['goods']:
        return status(False, '商品不存在或已下架')
    uid = _uid(store, user)
    pictures = [p['Url'] for p in store.data['pictures'] if str(p['ID']) in q.get('PicIds', '').split(',')]
    with LOCK:
        comment = {'ID': max([c['ID'] for c in store.data['comments']] + [0]) + 1, 'ItemID': item_id, 'UID': uid,
                   'UserName': user['UserName'], 'AvatarUrl': '/img/avatar%d_40x40.png' % uid, 'Level': 0,
                   'Time': time.strftime('%Y-%m-%d %H:%M'), 'Content': text, 'Pictures': pictures,
                   'ReplyToID': uid, 'Approval': 0}
        store.data['comments'].insert(0, comment)
        store.save()
    reply = status(True, '评论成功')
    reply['Comment'] = _comment(store, comment, uid)
    return reply


def comment_delete(store, q):
    user = _user(store, q)
    comment = next((c for c in store.data['comments'] if str(c['ID']) == q.get('commentId')), None)
    if comment is None:
        return status(False, '评论不存在或已删除')
    if user is None or comment['UID'] != _uid(store, user):
        return status(False, '只能删除自己的评论')
    with LOCK:
        store.data['comments'].remove(comment)
        store.save()
    return status(True, '已删除')


def shop_index(store, q):
    shop = store.data['shops'].get(q.get('shopId', ''))
    if shop is None:
        return status(False, '店铺不存在')
    reply = status(True)
    reply.update({'Shop': shop, 'Items': [_shop_item(g) for g in store.data['goods'].values()
                                          if g['ShopID'] == shop['ShopID']]})
    return reply


ROUTES = {
    '/weshop/item/WsItemDetails': item_details,
    '/weshop/item/WsFavorite': favorite,
    '/weshop/item/WsCommentAdd': comment_add,
    '/weshop/item/WsCommentDelete': comment_delete,
    '/weshop/order/WsShopCartAdd': cart_add,
    '/weshop/order/WsShopCartListSimple': cart_count,
    '/weshop/order/WsShopCartList': cart_list,
    '/weshop/shop/wsindex': shop_index,
}
