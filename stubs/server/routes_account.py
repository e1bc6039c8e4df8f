"""Server stand-in, account area: login, registration, username and password changes, logout, the
update check, the background notice check and the menu bar's favorite. Each reply is computed from the
request and the stored users, notices, version and favorites list."""
import secrets

from server import LOCK, status


def _user_named(store, name):
    return next((u for u in store.data['users'] if u['UserName'] == name), None)


def login(store, q):
    name, password = q.get('u', '').strip(), q.get('p', '')
    if not name or not password:
        return status(False, '请输入用户名和密码')
    user = _user_named(store, name)
    if user is None or user['PassWord'] != password:
        return status(False, '用户名或密码错误')
    with LOCK:
        user.pop('LoggedOut', None)
        store.save()
    reply = status(True, '登录成功')
    reply['LoginStr'] = user['LoginStr']
    return reply


def register(store, q):
    name, password = q.get('UserName', '').strip(), q.get('PassWord', '')
    if not name or not password:
        return status(False, '请填写账号和密码')
    if password != q.get('RePassWord', ''):
        return status(False, '两次输入的密码不一致')
    with LOCK:
        if _user_named(store, name) is not None:
            return status(False, '该用户名已被注册')
        user = {'UserName': name, 'PassWord': password, 'LoginStr': secrets.token_hex(16),
                'NickName': q.get('NickName', '').strip() or name, 'DevName': '', 'Unread': 0}
        store.data['users'].append(user)
        store.save()
    reply = status(True, '注册成功')
    reply['LoginStr'] = user['LoginStr']
    return reply


def change_password(store, q):
    user = store.user(q.get('loginstr', ''))
    if user is None:
        return status(False, '请先登录')
    if q.get('OldPassWord', '') != user['PassWord']:
        return status(False, '原密码错误')
    if not q.get('NewPassWord', ''):
        return status(False, '新密码不能为空')
    with LOCK:
        user['PassWord'] = q['NewPassWord']
        store.save()
    return status(True, '密码修改成功')


def change_username(store, q):
    user = store.user(q.get('loginstr', ''))
    name = q.get('UserName', '').strip()
    if user is None:
        return status(False, '请先登录')
    if q.get('PassWord', '') != user['PassWord']:
        return status(False, '密码错误')
    if not name:
        return status(False, '用户名不能为空')
    with LOCK:
        other = _user_named(store, name)
        if other is not None and other is not user:
            return status(False, '该用户名已被使用')
        user['UserName'] = name
        store.save()
    return status(True, '用户名修改成功')


def logout(store, q):
    user = store.user(q.get('loginstr', ''))
    if user is None:
        return status(False, '当前未登录')
    with LOCK:
        user['LoggedOut'] = True
        store.save()
    return status(True, '已退出登录')


def update(store, q):
    latest = store.data.get('update') or {}
    if not latest.get('Version'):
        return status(False, '已是最新版本')
    reply = status(True, '发现新版本 ' + latest['Version'])
    reply.update({'UpdateDate': latest['Date'], 'UpdateLog': latest['Log'], 'DownloadUrl': latest['DownloadUrl']})
    return reply


def check_new(store, q):
    try:
        last = int(q.get('LastID', '0') or 0)
    except ValueError:
        return status(False, '参数无效')
    newer = [n for n in store.data.get('notices', []) if n['ID'] > last]
    if not newer:
        return status(False, '没有新消息')
    notice = max(newer, key=lambda n: n['ID'])
    reply = status(True)
    reply.update({'SCID': notice['SCID'], 'SoftID': notice['SoftID'], 'NewLastID': notice['ID'],
                  'NewContent': notice['Content'], 'ZhuiType': notice['ZhuiType'], 'ZhuiID': notice['ZhuiID']})
    return reply


def favorite(store, q):
    if store.user(q.get('loginstr', '')) is None:
        return status(False, '请先登录')
    title = q.get('Title', '').strip()
    if not title or not q.get('ActionID', ''):
        return status(False, '该页面不能收藏')
    action = {'Type': int(q.get('Type', '0') or 0), 'ZID': int(q.get('ZID', '0') or 0),
              'ActionID': int(q['ActionID']), 'SourceID': q.get('SourceID', ''), 'Title': title, 'KeepHistory': True}
    with LOCK:
        items = store.data['lists']['102']['Items']
        if any(i['Actions'][0]['ActionID'] == action['ActionID'] and i['Actions'][0]['SourceID'] == action['SourceID']
               for i in items if i.get('Actions')):
            return status(False, '已在收藏中')
        items.append({'ID': max([i['ID'] for i in items] or [0]) + 1, 'Title': title, 'Summary': '刚刚收藏',
                      'ImageUrl': '/img/fav_48x48.png', 'Actions': [action]})
        store.save()
    return status(True, '已收藏')


ROUTES = {
    '/passport/UserLogin': login,
    '/passport/UserReg': register,
    '/passport/UserPswEdit': change_password,
    '/passport/UserNameEdit': change_username,
    '/weshop/login/WsUserLogout': logout,
    '/utility/Update': update,
    '/utility/CheckNew': check_new,
    '/action/Favorite': favorite,
}
