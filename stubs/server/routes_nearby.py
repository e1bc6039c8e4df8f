"""The nearby deals (action 401, the home's 附近优惠), opened with Value=1 or 0 from the home's
DisplayConfig.Enabled: switched off (Value=0) the answer says so; on, the deals of data_nearby.json,
nearest first with their distance when the request carries the device's Location ("lat,lng").
Any other list goes on to the paths answered before."""
import math

from server import ROUTES as BEFORE, status

base_list = BEFORE['/action/List']


def nearby_list(store, q):
    if q.get('ActionID') != '401':
        return base_list(store, q)
    if q.get('Value') == '0':
        return status(False, '附近优惠未开启')
    if q.get('Page', '1') != '1':
        return status(False, '没有更多内容了')
    try:
        here = [math.radians(float(n)) for n in q.get('Location', '').split(',')]
    except ValueError:
        here = None
    rows = []
    for deal in store.data['nearbyDeals']:
        row = {k: deal[k] for k in ('Title', 'Summary', 'ImageUrl', 'Actions')}
        km = 0
        if here:
            lat, lng = math.radians(deal['Lat']), math.radians(deal['Lng'])
            km = 6371 * math.acos(min(1.0, math.sin(here[0]) * math.sin(lat)
                                      + math.cos(here[0]) * math.cos(lat) * math.cos(here[1] - lng)))
            row['Summary'] += '，距您%.1f公里' % km
        rows.append((km, row))
    reply = status(True)
    reply.update({'Items': [row for km, row in sorted(rows, key=lambda r: r[0])], 'Entries': [],
                  'PageInfo': {'PageIndex': 1, 'PageCount': 1}})
    return reply


ROUTES = {'/action/List': nearby_list}
