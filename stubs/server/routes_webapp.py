"""Stand-in routes of the web-app mode and the hybrid start page (area "webapp"). Data:
data_webapp.json. A state file holding {"WebAppMode": true} (server.py --state FILE) makes the
home ask for the web-app mode."""
from server import home, status


def home_or_web_app(store, q):
    """The home page; in web-app mode it carries the web app's start page, toolbar flags and actions."""
    reply = home(store, q)
    if store.data.get('WebAppMode'):
        reply['HtmlMode'] = store.data['WebApp']
    return reply


def advert(store, q):
    """The launch ad of the hybrid start page, or a failed status when none is running."""
    found = store.data.get('Advert')
    if not found or not found.get('Enabled'):
        return status(False, '暂无广告')
    reply = status(True)
    reply.update({k: v for k, v in found.items() if k != 'Enabled'})
    return reply


ROUTES = {
    '/action/Home': home_or_web_app,
    '/action/Advert': advert,
}
