"""Stand-in for the comment and review paths: comment pages, approvals, flags, picture uploads and
finishing an order with a review.

Part of the server stand-in (server.py loads it). Replies are computed from the request and the
stored data; approvals, flags, uploaded pictures and finished orders are kept.
"""
import email

from server import LOCK, status
from routes_shop import _comment, _int, _uid, _user


def _visible(store, uid, comment):
    return comment['ID'] not in store.data['flags'].get(str(uid), [])


def comment_list(store, q):
    item_id = _int(q, 'ItemID')
    if str(item_id) not in store.data['goods']:
        return status(False, '商品不存在或已下架')
    uid = _uid(store, _user(store, q))
    if q.get('self') == '1' and uid == 0:
        return status(False, '请先登录')
    page, size = _int(q, 'Page', 1), _int(q, 'PageSize', 20)
    if page is None or size is None or page < 1 or size < 1:
        return status(False, '参数错误')
    rows = [c for c in store.data['comments'] if c['ItemID'] == item_id and _visible(store, uid, c)
            and (q.get('self') != '1' or c['UID'] == uid)]
    count = max(1, (len(rows) + size - 1) // size)
    if page > count:
        return status(False, '没有更多评论了')
    reply = status(True)
    reply.update({'Items': [_comment(store, c, uid) for c in rows[(page - 1) * size:page * size]],
                  'PageInfo': {'PageIndex': page, 'PageCount': count, 'RecordCount': len(rows)}})
    return reply


def _find(store, q):
    user = _user(store, q)
    if user is None:
        return None, None, status(False, '请先登录')
    comment = next((c for c in store.data['comments'] if str(c['ID']) == q.get('commentId')), None)
    if comment is None:
        return None, None, status(False, '评论不存在或已删除')
    return _uid(store, user), comment, None


def approval(store, q):
    uid, comment, error = _find(store, q)
    if error:
        return error
    with LOCK:
        approvers = comment.setdefault('Approvers', [])
        if uid in approvers:
            return status(False, '您已经赞过了')
        approvers.append(uid)
        comment['Approval'] = comment.get('Approval', 0) + 1
        store.save()
    return status(True, '点赞成功')


def flag(store, q):
    uid, comment, error = _find(store, q)
    if error:
        return error
    if comment['UID'] == uid:
        return status(False, '不能举报自己的评论')
    with LOCK:
        store.data['flags'].setdefault(str(uid), []).append(comment['ID'])
        store.save()
    return status(True, '已举报，该评论将不再显示')


def pic_upload(store, q):
    user = _user(store, q)
    if user is None:
        return status(False, '请先登录')
    kind, body = q.get('_upload') or ('', b'')
    message = email.message_from_bytes(b'Content-Type: ' + kind.encode() + b'\r\n\r\n' + body)
    files = [part.get_payload(decode=True) for part in message.walk() if part.get_filename()] \
        if message.is_multipart() else []
    if not files or not files[0]:
        return status(False, '没有收到图片')
    with LOCK:
        pictures = store.data['pictures']
        picture = {'ID': max([p['ID'] for p in pictures] + [0]) + 1, 'UID': _uid(store, user), 'Size': len(files[0])}
        picture['Url'] = '/img/upload%d_80x80.png' % picture['ID']
        pictures.append(picture)
        store.save()
    reply = status(True)
    reply['Pics'] = [{'PicID': picture['ID'], 'Url': picture['Url']}]
    return reply


def order_finish(store, q):
    user = _user(store, q)
    if user is None:
        return status(False, '请先登录')
    order = next((o for o in store.data.get('orders', []) if str(o['ID']) == q.get('OID')
                  and o.get('User', '') in ('', user['LoginStr'])), None)
    if order is None:
        return status(False, '订单不存在')
    if order['Status'] != 3:
        return status(False, '该订单现在不能确认收货')
    ids = [i for i in q.get('PicIds', '').split(',') if i]
    pictures = [p['Url'] for p in store.data['pictures'] if str(p['ID']) in ids]
    with LOCK:
        order['Status'] = 4
        order['Review'] = {'Text': q.get('msg', ''), 'Pictures': pictures}
        store.save()
    return status(True, '已确认收货，感谢您的评价')


ROUTES = {
    '/weshop/item/WsCommentList': comment_list,
    '/weshop/item/WsCommentApproval': approval,
    '/weshop/item/WsCommentLike': flag,
    '/api/PicUpload': pic_upload,
    '/weshop/order/WsOrderFinish': order_finish,
}
