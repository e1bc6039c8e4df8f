"""Paths of the map screens: the place card's content (see server.py)."""
from server import status, LOCK


def map_card(store, q):
    place = store.data['places'].get(q.get('Key', ''))
    if place is None:
        return status(False, '没有找到这个地点')
    if q.get('CityID', '') != place['CityID']:
        return status(False, '这个地点不在所选城市')
    with LOCK:
        place['Views'] += 1
        store.save()
    reply = status(True)
    reply['Content'] = '%s<p>%s · 已有%d人查看</p>' % (place['Content'], store.data['cities'][place['CityID']], place['Views'])
    return reply


ROUTES = {'/action/MapCard': map_card}
