"""Server stand-in paths of coupons and payments (part of the platform's server, which cannot be had).

The user's coupons, held and offered (a new user starts with the welcome ones), claiming one by its
code, accepting or rejecting an offer; the data a payment starts with; paying an order and checking
whether it is paid (stored orders stay unpaid unless their data marks them paid); complaints about
orders. What the app writes is kept in the store.
"""
import datetime
import hashlib

from server import status, LOCK


def wallet(store, user):
    """The user's coupons: entries of a coupon id and, while the coupon is only offered, the offer's log id."""
    wallets = store.data.setdefault('couponWallets', {})
    if user['UserName'] not in wallets:
        wallets[user['UserName']] = [dict(entry) for entry in store.data['couponWelcome']]
    return wallets[user['UserName']]


def coupon_row(store, entry):
    coupon = store.data['coupons'][entry['CouponID']]
    row = {k: coupon[k] for k in ('Type', 'Title', 'Price', 'PriceUnit', 'StartDate', 'EndDate')}
    row['LogID'] = entry['LogID']
    row['ValidText'] = '有效期至' + coupon['EndDate'] if coupon['EndDate'] else '长期有效'
    if coupon.get('Shop'):
        row['Shop'] = {'Name': coupon['Shop']}
    if coupon.get('MinSpend'):
        row['PriceInfo'] = {'Value': coupon['MinSpend']}
    if coupon.get('Action'):
        row['Action'] = coupon['Action']
    return row


def coupon_list(store, q):
    """ft=-2: the coupons held that can be used today; otherwise a page of the coupons held, with the
    offered ones after the first page's."""
    user = store.user(q.get('loginstr', ''))
    if user is None:
        return status(False, '请先登录')
    with LOCK:
        entries = wallet(store, user)
        store.save()
    held = [e for e in entries if e['LogID'] == 0]
    if q.get('ft') == '-2':
        today = datetime.date.today().isoformat()
        coupons = [store.data['coupons'][e['CouponID']] for e in held]
        reply = status(True)
        reply['Coupons'] = [coupon_row(store, e) for e, c in zip(held, coupons)
                            if not c['StartDate'] or c['StartDate'] <= today <= c['EndDate']]
        return reply
    try:
        page, size = int(q.get('CurrentPage', '1')), int(q.get('PageSize', '20'))
    except ValueError:
        return status(False, '页码无效')
    count = max(1, (len(held) + size - 1) // size) if size > 0 else 0
    if page < 1 or page > count:
        return status(False, '没有更多优惠券了')
    reply = status(True)
    reply['Coupons'] = [coupon_row(store, e) for e in held[(page - 1) * size:page * size]]
    reply['MoreCoupons'] = [coupon_row(store, e) for e in entries if e['LogID'] != 0] if page == 1 else []
    reply['PageInfo'] = {'CurrentPage': page, 'PageCount': count}
    return reply


def draw_coupon(store, q):
    user = store.user(q.get('loginstr', ''))
    key = q.get('key', '').strip().upper()
    if user is None:
        return status(False, '请先登录')
    if not key:
        return status(False, '请输入优惠码')
    found = [cid for cid, c in store.data['coupons'].items() if c['Code'] and c['Code'].upper() == key]
    if not found:
        return status(False, '优惠码无效')
    with LOCK:
        entries = wallet(store, user)
        if any(e['CouponID'] == found[0] for e in entries):
            return status(False, '您已领取过这张优惠券')
        entry = {'CouponID': found[0], 'LogID': 0}
        entries.append(entry)
        store.save()
    reply = status(True, '领取成功')
    reply['Coupon'] = coupon_row(store, entry)
    return reply


def answer_offer(accept):
    def handler(store, q):
        user = store.user(q.get('loginstr', ''))
        if user is None:
            return status(False, '请先登录')
        with LOCK:
            entries = wallet(store, user)
            offer = next((e for e in entries if e['LogID'] != 0 and str(e['LogID']) == q.get('logId')), None)
            if offer is None:
                return status(False, '该优惠券已处理或不存在')
            if accept:
                offer['LogID'] = 0
            else:
                entries.remove(offer)
            store.save()
        return status(True, '已接受' if accept else '已拒绝')
    return handler


def pay_info(pay_type, trade_no, subject, amount):
    """The text a pay service starts with: order text (1), trade number (2), pay page address (3, 4),
    or "merchant|order|sign|amount" (5)."""
    if pay_type == 1:
        return 'out_trade_no="%s"&subject="%s"&total_fee="%s"' % (trade_no, subject, amount)
    if pay_type == 2:
        return hashlib.md5(trade_no.encode()).hexdigest()[:16]
    if pay_type in (3, 4):
        return '/pay/WebPay.aspx?TradeNo=%s&PayType=%d' % (trade_no, pay_type)
    sign = hashlib.md5(('%s|%s' % (trade_no, amount)).encode()).hexdigest()
    return 'UMS|%s|%s|%s' % (trade_no, sign, amount)


def pay_type_of(q):
    try:
        return int(q.get('PayType', ''))
    except ValueError:
        return None


def pay_get(store, q):
    """The data a pay action starts with, for one of the pay types its payable offers."""
    payable = store.data['payables'].get(q.get('ActionID', ''))
    pay_type = pay_type_of(q)
    if payable is None:
        return status(False, '支付项目不存在')
    if pay_type not in payable['PayTypes']:
        return status(False, '不支持该支付方式')
    user = store.user(q.get('loginstr', ''))
    if user is None:
        return status(False, '请先登录')
    with LOCK:
        requests = store.data.setdefault('payRequests', [])
        requests.append({'ActionID': q['ActionID'], 'SourceID': q.get('SourceID', ''), 'ZID': q.get('ZID', ''),
                         'PayType': pay_type, 'UIControl': q.get('UIControl', ''), 'UserName': user['UserName']})
        trade_no = 'P%s-%d' % (q['ActionID'], len(requests))
        store.save()
    reply = status(True)
    reply.update({'PayInfo': pay_info(pay_type, trade_no, payable['Subject'], payable['Amount']),
                  'ResultKey': store.data['payConfig']['ResultKey'], 'PayType': pay_type})
    return reply


def order_record(store, q, tid):
    """The stored order with the id: one of the order screens' orders (key "orders", which the user
    sees; status 1 is unpaid, 5 closed), seen as this area's orders are, or else one of this area's."""
    login = q.get('loginstr', '')
    order = next((o for o in store.data.get('orders', [])
                  if str(o['ID']) == tid and o.get('User', '') in ('', login)), None)
    if order is None:
        return store.data['payOrders'].get(tid)
    amount = sum(p['Price'] * p['Count'] for p in order['Products']) + order.get('Freight', 0)
    return {'Subject': order['Seller'], 'Amount': '%.2f' % amount, 'PayTypes': order.get('PayTypes', [1, 2, 3, 4, 5]),
            'Paid': order['Status'] in (2, 3, 4), 'Closed': order['Status'] == 5, 'Record': order}


def orders_of(store, q):
    """The stored orders that TID, or else the comma-separated TIDs, name; None when one is unknown."""
    tid = q.get('TID', '')
    ids = [tid] if tid not in ('', '0') else [t for t in q.get('TIDs', '').split(',') if t]
    orders = [order_record(store, q, t) for t in ids]
    return (ids, orders) if orders and None not in orders else (ids, None)


def order_pay(store, q):
    ids, orders = orders_of(store, q)
    pay_type = pay_type_of(q)
    if orders is None:
        return status(False, '订单不存在')
    if any(o.get('Closed') for o in orders):
        return status(False, '订单已关闭')
    if all(o['Paid'] for o in orders):
        return status(False, '订单已支付')
    if any(pay_type not in o['PayTypes'] for o in orders):
        return status(False, '不支持该支付方式')
    with LOCK:
        for order in orders:
            order.get('Record', order)['PayType'] = pay_type
        store.save()
    amount = '%.2f' % sum(float(o['Amount']) for o in orders if not o['Paid'])
    reply = status(True)
    reply.update({'PayInfo': pay_info(pay_type, ','.join(ids), orders[0]['Subject'], amount),
                  'ResultKey': store.data['payConfig']['ResultKey'], 'PayType': pay_type})
    return reply


def order_pay_check(store, q):
    orders = orders_of(store, q)[1]
    if orders is None:
        return status(False, '订单不存在')
    reply = status(True)
    reply['Paid'] = all(o['Paid'] for o in orders)
    return reply


def order_argue(store, q):
    user = store.user(q.get('loginstr', ''))
    message = q.get('msg', '').strip()
    if orders_of(store, q)[1] is None:
        return status(False, '订单不存在')
    if user is None:
        return status(False, '请先登录')
    if not message:
        return status(False, '请填写投诉内容')
    with LOCK:
        store.data.setdefault('orderArgues', []).append(
            {'TID': q.get('TID', ''), 'TIDs': q.get('TIDs', ''), 'UserName': user['UserName'], 'Message': message})
        store.save()
    return status(True, '投诉已提交')


def web_pay_page(store, q):
    """The web pay page a pay type 3 or 4 opens in the browser, outside the app: it takes no payment."""
    reply = status(True, '请在此页面完成支付')
    reply.update({'TradeNo': q.get('TradeNo', ''), 'PayType': q.get('PayType', '')})
    return reply


def umspay_plugin(store, q):
    """The UMS pay plug-in's download: a small stand-in file; installing it is outside the app."""
    return {'Plugin': 'umspay', 'Note': 'stand-in for the UMS pay plug-in package'}


ROUTES = {
    '/weshop/coupon/wsusercouponlist': coupon_list,
    '/weshop/coupon/WsDrawCoupon': draw_coupon,
    '/weshop/coupon/WsAcceptCoupon': answer_offer(True),
    '/weshop/coupon/WsRejectCoupon': answer_offer(False),
    '/pay/PayGet': pay_get,
    '/weshop/order/WsOrderPay': order_pay,
    '/weshop/order/WsOrderPayCheck': order_pay_check,
    '/weshop/order/WsOrderArgue': order_argue,
    '/pay/WebPay': web_pay_page,
    '/umspaysh/upload/QMJF': umspay_plugin,
}
