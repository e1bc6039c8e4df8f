"""Stand-in paths for ordering a goods item: the order confirmation, the price quote (freight by the
receiver's province, the shop's promotion, the coupons) and the submission, which stores the order
that my orders then lists. The checkout of the cart (the confirmation asked with CartID) does the same
for each seller of the user's cart lines, with the freight of each seller and a submission that stores
an order for each seller and empties the cart.

The goods and shops are the shop area's data (data_shop.json); the orders and receivers are the
order area's (data_orders.json). Replies are computed from the request and the stored data.
"""
import datetime
import secrets

from server import status, LOCK
from routes_orders import money, number, visible

FREE_PROVINCES = (11,)
FREIGHT = 10.0
PROMOTION = (100.0, 10.0)  # spend at least this much, save that much


def item_and_price(store, q, item_key, sku_key, count_key):
    """The goods item, its price and stock for the sku asked for, and the count; or a failed status."""
    goods = store.data.get('goods', {}).get(q.get(item_key, ''))
    if goods is None:
        return None, status(False, '商品不存在')
    sku_id, count = number(q, sku_key), number(q, count_key, 1)
    if sku_id is None or count is None or count < 1:
        return None, status(False, '参数错误')
    price, stock = float(goods['Price']['Value']), goods.get('Stock', 0)
    if sku_id > 0 or goods.get('Skus'):  # goods without specs take -1 (as the app sends it) for none
        sku = next((s for s in goods.get('Skus', []) if s and s['ID'] == sku_id), None)
        if sku is None:
            return None, status(False, '请选择商品规格')
        price, stock = float(sku['Price']), sku['Stock']
    if count > stock:
        return None, status(False, '库存不足')
    return {'goods': goods, 'sku': sku_id, 'price': price, 'stock': stock, 'count': count}, None


def freight_for(receiver):
    return 0.0 if receiver is None or receiver['ProvinceID'] in FREE_PROVINCES else FREIGHT


def discount_for(subtotal):
    return PROMOTION[1] if subtotal >= PROMOTION[0] else 0.0


def usable_coupons(store, subtotal):
    return [c for c in store.data['coupons_ordering'] if c['Type'] == 3 or c['Type'] == 1 and subtotal > c['Threshold']]


def order_confirm(store, q):
    if 'CartID' in q:
        return cart_confirm(store, q)
    receivers = visible(store, q, 'receivers')
    if receivers is None:
        return status(False, '请先登录')
    item, error = item_and_price(store, q, 'ItemID', 'SkuID', 'BuyCount')
    if error:
        return error
    receiver = next((r for r in receivers if r['IsDefault']), receivers[0] if receivers else None)
    shop = store.data.get('shops', {}).get(str(item['goods'].get('ShopID')), {})
    identity = secrets.token_hex(8)
    with LOCK:
        store.data.setdefault('order_identities', []).append(identity)
        store.save()
    reply = status(True)
    reply.update({
        'Item': {'ItemKey': str(item['goods']['ID']), 'ItemID': item['goods']['ID'], 'SkuID': item['sku'],
                 'Title': item['goods']['Title'], 'Price': money(item['price']), 'Stock': item['stock'],
                 'BuyCount': item['count']},
        'Receiver': dict(receiver, ReceiverID=receiver['ID']) if receiver else None, 'HasReceiver': receiver is not None,
        'Coupons': [{'ID': c['ID'], 'Type': c['Type'], 'Title': c['Title'], 'Amount': money(c['Amount']),
                     'Threshold': money(c.get('Threshold', 0))} for c in store.data['coupons_ordering']],
        'Sellers': [{'PayUID': shop.get('HpUid', 0), 'UserUID': shop.get('HpUid', 0)}],
        'Options': [{'Type': 1, 'Left': '%g' % PROMOTION[0], 'Right': '%g' % PROMOTION[1]}],
        'Action': {'Type': 232, 'Title': '查看我的订单', 'ActionParam': 'FilterType=0', 'KeepHistory': True},
        'OrderIdentity': identity, 'Freight': freight_for(receiver)})
    return reply


def order_price(store, q):
    receivers = visible(store, q, 'receivers')
    if receivers is None:
        return status(False, '请先登录')
    item, error = item_and_price(store, q, 'ItemKey', 'SkuId', 'BuyCount')
    if error:
        return error
    receiver = next((r for r in receivers if str(r['ID']) == q.get('ReceiverId')), None)
    if receiver is None:
        return status(False, '收货地址不存在')
    subtotal = item['price'] * item['count']
    freight, discount = freight_for(receiver), discount_for(subtotal)
    coupons = usable_coupons(store, subtotal)
    reply = status(True)
    reply.update({'Freight': {'Type': 1 if freight else 0, 'Fee': money(freight)},
                  'Promotion': {'Discount': money(discount)},
                  'Coupon': {'Count': len(coupons), 'Info': money(max([c['Amount'] for c in coupons] + [0]))},
                  'Price': {'Info': money(subtotal - discount + freight)}})
    return reply


def order_submit(store, q):
    receivers = visible(store, q, 'receivers')
    if receivers is None:
        return status(False, '请先登录')
    item, error = item_and_price(store, q, 'ItemId', 'SkuId', 'BuyCount')
    if error:
        return error
    receiver = next((r for r in receivers if str(r['ID']) == q.get('ReceiverId')), None)
    if receiver is None:
        return status(False, '请选择收货地址')
    subtotal = item['price'] * item['count']
    coupon = None
    if q.get('couponId'):
        coupon = next((c for c in usable_coupons(store, subtotal) if str(c['ID']) == q['couponId']), None)
        if coupon is None:
            return status(False, '该优惠券不能用于此订单')
    pay_online = not q.get('deliver', '1').startswith('2')
    with LOCK:
        if q.get('OrderIdentity') not in store.data.get('order_identities', []):
            return status(False, '订单已提交，请勿重复提交')
        store.data['order_identities'].remove(q['OrderIdentity'])
        shop = store.data.get('shops', {}).get(str(item['goods'].get('ShopID')), {})
        order = {'ID': max([o['ID'] for o in store.data['orders']] + [1000]) + 1, 'User': q['loginstr'],
                 'Status': 1 if pay_online else 2, 'Seller': shop.get('Name', ''), 'SellerUID': str(shop.get('HpUid', '')),
                 'Created': datetime.datetime.now().strftime('%Y-%m-%d %H:%M'),
                 'Receiver': '%s %s %s' % (receiver['ReceiverName'], receiver['MobileNumber'], receiver['FullAddress']),
                 'Freight': freight_for(receiver), 'Comment': q.get('BuyComment', ''),
                 'Discount': coupon['Amount'] if coupon else discount_for(subtotal),  # a coupon takes the promotion's place
                 'Products': [{'ItemID': item['goods']['ID'], 'Name': item['goods']['Title'], 'Spec': '',
                               'ImageUrl': (item['goods'].get('Pictures') or [''])[0], 'Price': item['price'],
                               'Count': item['count']}]}
        store.data['orders'].append(order)
        store.save()
    reply = status(True, '订单已提交')
    reply.update({'NeedPay': pay_online, 'TradeID': str(order['ID']), 'PayTypes': '1,2,5' if pay_online else ''})
    return reply


def cart_groups(store, q, cart_key):
    """The user and their cart's lines (with goods, price, stock and spec) by seller; or a failed status."""
    user = store.user(q.get('loginstr', ''))
    if user is None:
        return None, None, status(False, '请先登录')
    if q.get(cart_key) != str(store.data['users'].index(user) + 1):
        return None, None, status(False, '购物车不存在')
    groups = {}
    for line in store.data['carts'].get(user['UserName'], []):
        goods = store.data['goods'].get(str(line['ItemID']))
        sku = next((s for s in goods['Skus'] if s and s['ID'] == line['SkuID']), None) if goods else None
        if goods is None or goods['Skus'] and sku is None:
            continue
        spec = ''
        if sku:
            index, width = goods['Skus'].index(sku), max(1, len(goods['SecondSpecValues']))
            spec = ' '.join([goods['FirstSpecValues'][index // width]]
                            + ([goods['SecondSpecValues'][index % width]] if goods['SecondSpecValues'] else []))
        groups.setdefault(goods['ShopID'], []).append(dict(
            line, goods=goods, spec=spec, price=float(sku['Price'] if sku else goods['Price']['Value']),
            stock=sku['Stock'] if sku else goods['Stock']))
    if not groups:
        return None, None, status(False, '购物车是空的')
    return user, sorted(groups.items()), None


def quote(fee):
    return {'Type': 1, 'Message': '快递', 'Fee': money(fee)} if fee else {'Type': 0, 'Message': '包邮', 'Fee': money(0)}


def subtotal_of(lines):
    return sum(line['price'] * line['Num'] for line in lines)


def cart_confirm(store, q):
    user, groups, error = cart_groups(store, q, 'CartID')
    if error:
        return error
    receivers = visible(store, q, 'receivers')
    receiver = next((r for r in receivers if r['IsDefault']), receivers[0] if receivers else None)
    identity = secrets.token_hex(8)
    with LOCK:
        store.data.setdefault('order_identities', []).append(identity)
        store.save()
    rows = []
    for shop_id, lines in groups:
        subtotal = subtotal_of(lines)
        coupons = usable_coupons(store, subtotal) + [c for c in store.data['coupons_ordering'] if c['Type'] == 0]
        rows.append({
            'Type': shop_id, 'Name': store.data['shops'].get(str(shop_id), {}).get('Name', ''), 'Total': subtotal,
            'Discount': discount_for(subtotal), 'Freight': quote(freight_for(receiver)),
            'Items': [{'Title': l['goods']['Title'], 'Num': l['Num'], 'Spec': l['spec'], 'Price': money(l['price']),
                       'Note': '库存不足' if l['Num'] > l['stock'] else ''} for l in lines],
            'Options': [{'ID': 1, 'Type': 1, 'Left': '%g' % PROMOTION[0], 'Right': '%g' % PROMOTION[1],
                         'Enabled': subtotal >= PROMOTION[0]}],
            'Coupons': [{'ID': c['ID'], 'Title': c['Title'], 'Num': 1 if c['Type'] else 0, 'Price': money(-c['Amount'])}
                        for c in coupons]})
    shop = store.data['shops'].get(str(groups[0][0]), {})
    reply = status(True)
    reply.update({
        'CartID': q['CartID'], 'Groups': rows, 'OrderIdentity': identity,
        'Receiver': dict(receiver, ReceiverID=receiver['ID']) if receiver else None, 'HasReceiver': receiver is not None,
        'Sellers': [{'PayUID': shop.get('HpUid', 0), 'UserUID': shop.get('HpUid', 0)}],
        'Action': {'Type': 232, 'Title': '查看我的订单', 'ActionParam': 'FilterType=0', 'KeepHistory': True}})
    return reply


def cart_freight(store, q):
    user, groups, error = cart_groups(store, q, 'cartId')
    if error:
        return error
    receiver = next((r for r in visible(store, q, 'receivers') if str(r['ID']) == q.get('receiverId')), None)
    if receiver is None:
        return status(False, '收货地址不存在')
    reply = status(True)
    reply['Items'] = [{'Type': shop_id, 'Quote': quote(freight_for(receiver))} for shop_id, lines in groups]
    return reply


def cart_submit(store, q):
    user, groups, error = cart_groups(store, q, 'CartID')
    if error:
        return error
    receiver = next((r for r in visible(store, q, 'receivers') if str(r['ID']) == q.get('ReceiverId')), None)
    if receiver is None:
        return status(False, '请选择收货地址')
    orders = []
    for shop_id, lines in groups:
        if any(l['Num'] > l['stock'] for l in lines):
            return status(False, '库存不足')
        subtotal, coupon = subtotal_of(lines), None
        if q.get('counponId_%d' % shop_id):
            coupon = next((c for c in usable_coupons(store, subtotal) if str(c['ID']) == q['counponId_%d' % shop_id]), None)
            if coupon is None:
                return status(False, '该优惠券不能用于此订单')
        shop = store.data['shops'].get(str(shop_id), {})
        orders.append({'User': q['loginstr'], 'Status': 1, 'Seller': shop.get('Name', ''),
                       'SellerUID': str(shop.get('HpUid', '')), 'Created': datetime.datetime.now().strftime('%Y-%m-%d %H:%M'),
                       'Receiver': '%s %s %s' % (receiver['ReceiverName'], receiver['MobileNumber'], receiver['FullAddress']),
                       'Freight': freight_for(receiver), 'Comment': q.get('sellerComment_%d' % shop_id, ''),
                       'Discount': discount_for(subtotal) + (coupon['Amount'] if coupon else 0),
                       'Products': [{'ItemID': l['ItemID'], 'Name': l['goods']['Title'], 'Spec': l['spec'],
                                     'ImageUrl': (l['goods'].get('Pictures') or [''])[0], 'Price': l['price'],
                                     'Count': l['Num']} for l in lines]})
    with LOCK:
        if q.get('OrderIdentity') not in store.data.get('order_identities', []):
            return status(False, '订单已提交，请勿重复提交')
        store.data['order_identities'].remove(q['OrderIdentity'])
        for order in orders:
            order['ID'] = max([o['ID'] for o in store.data['orders']] + [1000]) + 1
            store.data['orders'].append(order)
        store.data['carts'][user['UserName']] = []
        store.save()
    reply = status(True, '订单已提交')
    reply.update({'NeedPay': True, 'TIDs': ','.join(str(o['ID']) for o in orders), 'PayTypes': '1,2,5'})
    return reply


ROUTES = {
    '/weshop/order/WsOrderConfirm': order_confirm,
    '/weshop/order/WsOrderPrice': order_price,
    '/weshop/order/WsOrderSubmit': order_submit,
    '/weshop/order/WsOrderCartYunfeiCalculator': cart_freight,
    '/weshop/order/WsOrderCartSubmit': cart_submit,
}
