"""Server stand-in, member area: my page with the member's shop, the order counts, a member's
personal center and following them, friends' activity, and the phone login whose code is kept and
printed here in place of the text message. Each reply is computed from the request and the stored
users, shops, orders, follows and activity."""
import secrets

from routes_orders import visible
from server import LOCK, status


def _uid(store, user):
    return user['UID'] if 'UID' in user else store.data['users'].index(user) + 1


def _member(store, user):
    points = user.get('Points', 0)
    return {'UID': _uid(store, user), 'Name': user.get('NickName') or user['UserName'],
            'Avatar': '/img/avatar%d_96x96.png' % _uid(store, user), 'Level': '金牌会员' if points >= 1000 else '普通会员',
            'Points': points, 'Phone': user.get('Phone', '')}


def _page(q, items):
    try:
        page, size = int(q.get('Page', '1')), int(q.get('PageSize', '20'))
    except ValueError:
        return None
    return items[(page - 1) * size:page * size] if page >= 1 and size >= 1 else None


def user_info(store, q):
    user = store.user(q.get('loginstr', ''))
    if user is None:
        return status(False, '请先登录')
    data = {'Member': _member(store, user), 'HideAccount': '0'}
    shop = store.data.get('memberShops', {}).get(user.get('Phone', ''))
    if shop:
        data['Shop'] = shop
    reply = status(True)
    reply['UserData'] = data
    return reply


def order_counts(store, q):
    user = store.user(q.get('loginstr', ''))
    if user is None:
        return status(False, '请先登录')
    mine = visible(store, q, 'orders')
    reply = status(True)
    for n, key in enumerate(['FirstCount', 'SecondCount', 'ThirdCount', 'FourthCount', 'FifthCount'], 1):
        reply[key] = sum(1 for o in mine if o.get('Status') == n)
    return reply


def _target(store, q):
    users = store.data['users']
    uid = q.get('hpUid', '')
    if uid:
        if uid.isdigit() and 1 <= int(uid) <= len(users):
            return users[int(uid) - 1]
        # a member who is no user of the app, such as a shop owner or a comment's author
        return next((m for m in store.data.get('members', []) if str(m['UID']) == uid), None)
    return store.user(q.get('loginstr', ''))


def home_page(store, q):
    target = _target(store, q)
    if target is None:
        return status(False, '该会员不存在')
    items = _page(q, store.data.get('homePageItems', []))
    if items is None:
        return status(False, '页码无效')
    followers = target.get('Followers', [])
    me = store.user(q.get('loginstr', ''))
    reply = status(True)
    reply.update({'Member': _member(store, target), 'Token': 'hp%d' % _uid(store, target),
                  'FollowCount': len(followers), 'Followed': me is not None and me['UserName'] in followers,
                  'Banners': ['/img/banner%d_320x120.png' % _uid(store, target)], 'Items': items})
    return reply


def follow(store, q):
    me = store.user(q.get('loginstr', ''))
    token = q.get('token', '')
    if me is None:
        return status(False, '请先登录')
    target = _target(store, {'hpUid': token[2:]}) if token.startswith('hp') else None
    if target is None:
        return status(False, '该会员不存在')
    with LOCK:
        followers = target.setdefault('Followers', [])
        if me['UserName'] in followers:
            return status(False, '已经收藏过了')
        followers.append(me['UserName'])
        store.save()
    reply = status(True, '收藏成功')
    reply['Data'] = _member(store, target)['Avatar']
    return reply


def friend_dynamics(store, q):
    if store.user(q.get('loginstr', '')) is None:
        return status(False, '请先登录')
    items = _page(q, store.data.get('dynamics', []))
    if items is None:
        return status(False, '页码无效')
    reply = status(True)
    reply['Items'] = items
    return reply


def send_phone_code(store, q):
    phone = q.get('phone', '')
    if len(phone) != 11 or not phone.isdigit():
        return status(False, '手机号码格式不正确')
    code = '%06d' % secrets.randbelow(10 ** 6)
    with LOCK:
        store.data.setdefault('phoneCodes', {})[phone] = code
        store.save()
    print('text message to %s: code %s' % (phone, code), flush=True)
    return status(True, '验证码已发送')


def login_by_phone(store, q):
    phone, code = q.get('phone', ''), q.get('code', '')
    user = store.user(q.get('loginstr', ''))
    if user is None:
        return status(False, '请先登录')
    with LOCK:
        if not code or store.data.get('phoneCodes', {}).get(phone) != code:
            return status(False, '验证码错误')
        del store.data['phoneCodes'][phone]
        for other in store.data['users']:
            if other.get('Phone') == phone:
                other.pop('Phone')
        user['Phone'] = phone
        store.save()
    reply = status(True, '登录成功')
    reply['UserInfo'] = _member(store, user)
    return reply


ROUTES = {
    '/weshop/user/WsUserInfo': user_info,
    '/weshop/order/wsordernumber': order_counts,
    '/weshop/user/WsHomePage': home_page,
    '/weshop/user/WsHomePageFollow': follow,
    '/weshop/user/WsFriendDynamicList': friend_dynamics,
    '/weshop/login/WsUserLoginSendPhoneCode': send_phone_code,
    '/weshop/login/WsUserLoginByPhone': login_by_phone,
}
