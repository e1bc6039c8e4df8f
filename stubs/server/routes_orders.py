"""Stand-in paths for the order screens: my orders (with the order actions cancel and confirm
receipt), an order's detail and shipping, the receiver addresses and the region picker.

Orders and addresses whose "User" is empty are demo data that every user sees; the others belong to
the user whose login string they carry. Replies are computed from the request and the stored data.
"""
from server import status, LOCK

STATUS_NAMES = {1: '待付款', 2: '待发货', 3: '待收货', 4: '已完成', 5: '已关闭'}
# FilterType of my orders -> order status (0 and any other: every order)
FILTERS = {3: 1, 4: 2, 5: 3, 6: 4, 8: 5}
OPS = {'cancel': (1, 5, '取消', '订单已取消'), 'confirm': (3, 4, '确认收货', '已确认收货')}


def money(value):
    return {'Symbol': '¥', 'Value': '%.2f' % value}


def number(q, key, default=0):
    try:
        return int(q.get(key, '') or default)
    except ValueError:
        return None


def visible(store, q, key):
    """The user's records of store.data[key], or None when the login string names no user."""
    login = q.get('loginstr', '')
    user = store.user(login)
    if user is None:
        return None
    # a record of a phone number (an account logged in by phone) is that account's too
    return [r for r in store.data.get(key, []) if r.get('User', '') in ('', login)
            or user.get('Phone') and r.get('Phone') == user['Phone']]


def total(order):
    return sum(p['Price'] * p['Count'] for p in order['Products']) + order.get('Freight', 0) - order.get('Discount', 0)


def order_actions(order, filter_type):
    detail = {'Type': 237, 'Title': '订单详情', 'ActionParam': '&OID=%d' % order['ID'], 'KeepHistory': True}
    if order['Status'] == 1:
        return [detail, {'Type': 232, 'Title': '取消订单', 'ActionParam': '&FilterType=%d&Op=cancel' % filter_type}]
    if order['Status'] == 3:
        return [{'Type': 238, 'Title': '查看物流', 'ActionParam': '&OID=%d' % order['ID'], 'KeepHistory': True},
                {'Type': 232, 'Title': '确认收货', 'ActionParam': '&FilterType=%d&Op=confirm' % filter_type}]
    return [detail]


def my_orders(store, q):
    orders = visible(store, q, 'orders')
    if orders is None:
        return status(False, '请先登录')
    filter_type, page, size = number(q, 'FilterType'), number(q, 'Page', 1), number(q, 'PageSize', 20)
    if None in (filter_type, page, size) or page < 1 or size < 1:
        return status(False, '参数错误')
    message = ''
    if q.get('Op'):
        if q['Op'] not in OPS:
            return status(False, '不支持的操作')
        before, after, verb, message = OPS[q['Op']]
        order = next((o for o in orders if str(o['ID']) == q.get('OID')), None)
        if order is None:
            return status(False, '订单不存在')
        if order['Status'] != before:
            return status(False, '订单当前为%s，不能%s' % (STATUS_NAMES[order['Status']], verb))
        with LOCK:
            order['Status'] = after
            store.save()
    wanted = FILTERS.get(filter_type)
    rows = [o for o in sorted(orders, key=lambda o: -o['ID']) if wanted is None or o['Status'] == wanted]
    count = max(1, (len(rows) + size - 1) // size)
    reply = status(True, message)
    reply['PageInfo'] = {'PageIndex': page, 'PageCount': count}
    reply['Orders'] = [{
        'Title': o['Seller'], 'Name': STATUS_NAMES[o['Status']], 'Count': len(o['Products']),
        'Total': money(total(o)), 'BuyerID': o['SellerUID'],
        'Products': [{'ImageUrl': p['ImageUrl'], 'Price': '¥%.2f' % p['Price'], 'ItemID': str(p['ItemID']),
                      'OrderID': str(o['ID'])} for p in o['Products']],
        'Actions': order_actions(o, filter_type),
        'Action': {'Type': 237, 'Title': '订单详情', 'ActionParam': '&OID=%d' % o['ID'], 'KeepHistory': True},
    } for o in rows[(page - 1) * size:page * size]]
    return reply


def find_order(store, q):
    orders = visible(store, q, 'orders')
    if orders is None:
        return None, status(False, '请先登录')
    order = next((o for o in orders if str(o['ID']) == q.get('OID')), None)
    return order, None if order else status(False, '订单不存在')


def order_detail(store, q):
    order, error = find_order(store, q)
    if error:
        return error
    logistic = {'Type': 238, 'Title': '查看物流', 'ActionParam': '&OID=%d' % order['ID'], 'KeepHistory': True}
    items = [{
        'Product': {'Type': 220, 'Title': p['Name'], 'ActionParam': '&ItemID=%d' % p['ItemID'], 'KeepHistory': True},
        'ImageUrl': p['ImageUrl'], 'Name': p['Name'], 'Spec': p.get('Spec', ''), 'Description': order['Seller'],
        'Price': money(p['Price']), 'Quantity': p['Count'],
        'Actions': [logistic] if order['Status'] in (3, 4) else [],
    } for p in order['Products']]
    items.append({})
    param = '&OID=%d&Op=%%s&FilterType=0' % order['ID']
    actions = [{'Type': 232, 'Title': '全部订单', 'ActionParam': '&FilterType=0'}]
    if order['Status'] == 1:
        actions.append({'Type': 232, 'Title': '取消订单', 'ActionParam': param % 'cancel'})
    elif order['Status'] == 3:
        actions = [logistic, {'Type': 232, 'Title': '确认收货', 'ActionParam': param % 'confirm'}]
    reply = status(True)
    reply.update({'Items': items, 'Actions': actions,
                  'Info': {'First': '订单号：%d' % order['ID'], 'Second': '下单时间：' + order['Created'],
                           'Third': '订单状态：' + STATUS_NAMES[order['Status']]},
                  'Extra': {'First': '收货信息：' + order.get('Receiver', ''),
                            'Second': '合计：¥%.2f（含运费¥%.2f）' % (total(order), order.get('Freight', 0))}})
    return reply


def logistic(store, q):
    order, error = find_order(store, q)
    if error:
        return error
    packages = order.get('Packages', [])
    if not packages:
        return status(False, '该订单还没有发货')
    index = number(q, 'Package')
    if index is None or not 0 <= index < len(packages):
        return status(False, '包裹不存在')
    package = packages[index]
    reply = status(True)
    reply.update({'Current': index, 'Company': package['Company'], 'Number': package['Number'],
                  'Options': [{'Type': 238, 'Title': '包裹%d' % (i + 1), 'ActionParam': '&OID=%d&Package=%d' % (order['ID'], i)}
                              for i in range(len(packages))],
                  'Tracks': [{'Time': t[0], 'Text': t[1]} for t in reversed(package['Tracks'])]})
    return reply


def area_list(store, q):
    parent = q.get('ParentID', '')
    areas = store.data['areas']
    if parent not in areas and not any(parent == str(a['ID']) for children in areas.values() for a in children):
        return status(False, '地区不存在')
    reply = status(True)
    reply['Areas'] = areas.get(parent, [])
    return reply


def area_name(store, area_id):
    return next((a['Name'] for children in store.data['areas'].values() for a in children if a['ID'] == area_id), None)


def receiver_list(store, q):
    receivers = visible(store, q, 'receivers')
    if receivers is None:
        return status(False, '请先登录')
    reply = status(True)
    reply['Receivers'] = [dict(r, ReceiverID=r['ID']) for r in receivers]
    return reply


def receiver_fields(store, q):
    """The address the query describes, or a failed status naming what is wrong with it."""
    ids = [number(q, key) for key in ('Province', 'City', 'District')]
    names = [area_name(store, i) for i in ids]
    if None in names:
        return None, status(False, '请选择省市区')
    for key, message in (('address', '请填写详细地址'), ('receiverName', '请填写收货人姓名'), ('mobileNumber', '请填写手机号码')):
        if not q.get(key, '').strip():
            return None, status(False, message)
    if not q['mobileNumber'].isdigit():
        return None, status(False, '手机号码格式不正确')
    return {'ProvinceID': ids[0], 'CityID': ids[1], 'DistrictID': ids[2], 'ProvinceName': names[0],
            'CityName': names[1], 'DistrictName': names[2], 'Address': q['address'], 'ReceiverName': q['receiverName'],
            'MobileNumber': q['mobileNumber'], 'PostCode': q.get('postCode', ''), 'AreaCode': q.get('areaCode', ''),
            'PhoneNumber': q.get('phoneNumber', ''), 'PhoneExt': q.get('phoneExt', ''),
            'FullAddress': ' '.join(names + [q['address']]), 'IsDefault': q.get('IsDefault') == 'true'}, None


def keep_one_default(receivers, chosen):
    if chosen['IsDefault'] or not any(r['IsDefault'] for r in receivers if r is not chosen):
        for r in receivers:
            r['IsDefault'] = r is chosen


def receiver_add(store, q):
    receivers = visible(store, q, 'receivers')
    if receivers is None:
        return status(False, '请先登录')
    fields, error = receiver_fields(store, q)
    if error:
        return error
    with LOCK:
        fields['ID'] = max([r['ID'] for r in store.data['receivers']] + [0]) + 1
        fields['User'] = q['loginstr']
        store.data['receivers'].append(fields)
        keep_one_default(receivers + [fields], fields)
        store.save()
    reply = status(True, '收货地址已保存')
    reply['ReceiverID'] = fields['ID']
    return reply


def receiver_update(store, q):
    receivers = visible(store, q, 'receivers')
    if receivers is None:
        return status(False, '请先登录')
    receiver = next((r for r in receivers if str(r['ID']) == q.get('ReceiverId')), None)
    if receiver is None:
        return status(False, '收货地址不存在')
    fields, error = receiver_fields(store, q)
    if error:
        return error
    with LOCK:
        receiver.update(fields)
        keep_one_default(receivers, receiver)
        store.save()
    return status(True, '收货地址已修改')


ROUTES = {
    '/weshop/order/WsOrderList': my_orders,
    '/weshop/order/WsOrderDetail': order_detail,
    '/weshop/order/WsOrderLogistic': logistic,
    '/weshop/user/WsAreaList': area_list,
    '/weshop/user/WsReceiverList': receiver_list,
    '/weshop/user/WsReceiverAdd': receiver_add,
    '/weshop/user/WsReceiverUpdate': receiver_update,
}
