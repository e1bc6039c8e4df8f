#!/usr/bin/env python3
"""Stand-in for the platform's server (which cannot be had here).

Answers the paths the app calls, computing each reply from the request and from the data it keeps:
the starting data comes from data.json; what the app writes (accounts, removals) is kept in memory
and, with --state, saved to that file and read back on the next start.

    python3 stubs/server/server.py --port 8080 [--state target/server-state.json]

It prints "listening on PORT" once it accepts requests (--port 0 picks a free port).
"""
import argparse
import copy
import glob
import hashlib
import importlib
import json
import os
import secrets
import struct
import sys
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.Lock()


class Store:
    def __init__(self, state_path):
        self.state_path = state_path
        with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
            self.data = json.load(f)
        # each area of the app keeps its data in a data_<area>.json of its own: its "HomeGroups" join the
        # home page's groups, its other keys join the data's
        for path in sorted(glob.glob(os.path.join(HERE, 'data_*.json'))):
            with open(path, encoding='utf-8') as f:
                for key, value in json.load(f).items():
                    if key == 'HomeGroups':
                        self.data['home']['Groups'] += value
                    elif isinstance(value, dict):
                        self.data.setdefault(key, {}).update(value)
                    else:
                        self.data.setdefault(key, []).extend(value)
        if state_path and os.path.exists(state_path):
            with open(state_path, encoding='utf-8') as f:
                self.data.update(json.load(f))

    def save(self):
        if self.state_path:
            with open(self.state_path, 'w', encoding='utf-8') as f:
                json.dump(self.data, f, ensure_ascii=False)

    def user(self, login_str):
        # the user whose login string this is, unless that user logged out since logging in
        return next((u for u in self.data['users'] if login_str and u['LoginStr'] == login_str and not u.get('LoggedOut')), None)


def status(success, message='', title=''):
    return {'StatusInfo': {'Success': success, 'Message': message, 'Title': title}}


def reg_auto(store, q):
    name = q.get('DevName', '')
    with LOCK:
        number = len(store.data['users']) + 1
        user = {'UserName': 'user%05d' % number, 'PassWord': '%06d' % secrets.randbelow(10 ** 6),
                'LoginStr': secrets.token_hex(16), 'DevName': name, 'Unread': 0}
        store.data['users'].append(user)
        store.save()
    reply = status(True, '', '注册成功')
    reply.update({'LoginStr': user['LoginStr'], 'UserName': user['UserName'], 'PassWord': user['PassWord']})
    return reply


def home(store, q):
    page = copy.deepcopy(store.data['home'])
    user = store.user(q.get('loginstr', ''))
    gated = page.pop('LoginRequired', False) and user is None
    page.update(status(True))
    page['LoginGate'] = 'hide' if gated else 'show'
    page['UnreadCount'] = user['Unread'] if user else 0
    return page


def list_page(store, q):
    source = store.data['lists'].get(q.get('ActionID', ''))
    if source is None:
        return status(False, '列表不存在')
    size = source['PageSize']
    items = source['Items']
    count = max(1, (len(items) + size - 1) // size)
    try:
        index = int(q.get('Page', '1'))
    except ValueError:
        return status(False, '页码无效')
    if index < 1 or index > count:
        return status(False, '没有更多内容了')
    rows = []
    for item in items[(index - 1) * size:index * size]:
        row = {k: item[k] for k in ('Title', 'Summary', 'ImageUrl', 'Actions', 'Detail') if k in item}
        if source.get('Removable'):
            row['DeleteAction'] = {'ZID': int(q.get('ZID', '0') or 0), 'ActionID': int(q['ActionID']),
                                   'SourceID': q.get('SourceID', ''), 'ActionParam': '&ItemID=%d' % item['ID']}
        rows.append(row)
    reply = status(True, '' if rows else '暂无内容')
    reply.update({'Items': rows, 'Entries': [], 'PageInfo': {'PageIndex': index, 'PageCount': count}})
    return reply


def delete(store, q):
    source = store.data['lists'].get(q.get('ActionID', ''))
    if source is None or not source.get('Removable'):
        return status(False, '该内容不能移除')
    if store.user(q.get('loginstr', '')) is None:
        return status(False, '请先登录')
    with LOCK:
        before = len(source['Items'])
        source['Items'] = [i for i in source['Items'] if str(i['ID']) != q.get('ItemID')]
        if len(source['Items']) == before:
            return status(False, '该内容已不存在')
        store.save()
    return status(True, '已移除')


def content(store, q):
    page = store.data['pages'].get(q.get('ActionID', ''))
    if page is not None and 'Items' in page and q.get('SourceID'):  # one of the page's items, by its SourceID
        page = page['Items'].get(q['SourceID'])
    if page is None:
        return status(False, '内容不存在')
    reply = status(True)
    reply.update({'Title': page['Title'], 'Content': page['Content']})
    return reply


def form(store, q):
    page = store.data['forms'].get(q.get('ActionID', ''))
    if page is None:
        return status(False, '表单不存在')
    reply = status(True)
    reply.update({'Title': page['Title']})
    return reply


def image(name, q):
    """A solid image whose colour comes from its name; its size from w and h, or from "WxH" in the name."""
    width = height = 32
    for part in name.replace('.', '_').split('_'):
        if 'x' in part and part.replace('x', '', 1).isdigit():
            width, height = (int(n) for n in part.split('x'))
    if int(q.get('w', '0') or 0) > 0 and int(q.get('h', '0') or 0) > 0:
        width, height = int(q['w']), int(q['h'])
    rgb = hashlib.md5(name.encode()).digest()[:3]
    rows = b''.join(b'\x00' + rgb * width for _ in range(height))

    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


ROUTES = {
    '/passport/UserRegAuto': reg_auto,
    '/action/Home': home,
    '/action/List': list_page,
    '/action/Delete': delete,
    '/action/Content': content,
    '/action/Form': form,
}
# each area of the app answers its paths in a routes_<area>.py of its own, whose ROUTES join these; it
# takes the helpers above with "from server import ..."; one that answers a path another answers too hands
# on what it doesn't know to ROUTES[path] as it stood before it
sys.modules.setdefault('server', sys.modules[__name__])
sys.path.insert(0, HERE)
for module in sorted(glob.glob(os.path.join(HERE, 'routes_*.py'))):
    ROUTES.update(importlib.import_module(os.path.basename(module)[:-3]).ROUTES)


class Handler(BaseHTTPRequestHandler):
    store = None

    def answer(self, query, upload=None):
        url = urlparse(self.path)
        q = {k: v[-1] for k, v in parse_qs(url.query + '&' + query, keep_blank_values=True).items()}
        q['Host'] = self.headers.get('Host', '')
        if upload:
            q['_upload'] = upload
        if url.path.startswith('/img/'):
            return self.send(200, 'image/png', image(url.path[len('/img/'):], q))
        route = ROUTES.get(os.path.splitext(url.path)[0])
        if route is None:
            return self.send(404, 'text/plain', b'not found')
        reply = route(self.store, q)
        if isinstance(reply, str):  # a plain web page
            return self.send(200, 'text/html; charset=utf-8', reply.encode('utf-8'))
        if isinstance(reply, tuple):  # (content type, bytes) of a file
            return self.send(200, *reply)
        body = json.dumps(reply, ensure_ascii=False).encode('utf-8')
        self.send(200, 'application/json; charset=utf-8', body)

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        self.answer('')

    def do_POST(self):
        length = int(self.headers.get('Content-Length', '0'))
        body = self.rfile.read(length)
        if self.headers.get('Content-Type', '').startswith('multipart/'):
            # a file upload: its handler reads the raw body with its content type
            return self.answer('', (self.headers['Content-Type'], body))
        self.answer(body.decode('utf-8'))

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=8080)
    parser.add_argument('--state')
    args = parser.parse_args()
    Handler.store = Store(args.state)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('listening on %d' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
