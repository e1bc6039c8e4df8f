"""Stand-in server paths of the gallery, the image-and-text grid (lists kept under "lists2") and the
coupon or item lists (kept under "itemlists", answered at /action/CouponList).

The two lists answer at /action/List like every list; any other list goes on to the paths answered
before.
"""
from server import ROUTES as BEFORE, status
from routes_lists1 import page_of, reply

base_list = BEFORE['/action/List']


def by_category(source, q, default=''):
    """The rows of the category &Cat= (default when none), a failed status for an unknown one."""
    cat = q.get('Cat', '') or default
    if cat not in source['Categories']:
        return None, status(False, '该分类不存在')
    return source['Categories'][cat], None


def gallery(source, q):
    """Without a category, the categories as thumbnail entries; with one, its images or products."""
    extra = {'Titles': source['Titles']}
    if q.get('Cat', '') == '':
        paged, error = page_of(source['Entries'], source['PageSize'], q)
        return error or reply(paged[0], 'Entries', paged[1], paged[2], '', extra)
    rows, error = by_category(source, q)
    if error:
        return error
    paged, error = page_of(rows, source['PageSize'], q)
    return error or reply(paged[0], 'Items', paged[1], paged[2], '', extra)


def grid(source, q):
    """The cells of the category tab (&Cat=, the first by default); a category of image cells
    (entries) opens the sub-level of one of them with &ItemID=."""
    extra = {'Titles': source['Titles'], 'Format': {'Columns': source['Columns'], 'Actions': []}}
    item = q.get('ItemID', '')
    if item:
        if item not in source['SubLevels']:
            return status(False, '该分类不存在')
        rows, key = source['SubLevels'][item], 'Items'
    else:
        rows, error = by_category(source, q, '1')
        if error:
            return error
        key = 'Entries' if rows and 'Param' in rows[0] else 'Items'
    paged, error = page_of(rows, source['PageSize'], q)
    return error or reply(paged[0], key, paged[1], paged[2], '', extra)


KINDS = {'gallery': gallery, 'grid': grid}


def list_page(store, q):
    source = store.data.get('lists2', {}).get(q.get('ActionID', ''))
    if source is None:
        return base_list(store, q)
    return KINDS[source['Kind']](source, q)


def coupon_list(store, q):
    """A page of the item list &List=, PageSize items a page."""
    items = store.data.get('itemlists', {}).get(q.get('List', ''))
    if items is None:
        return status(False, '列表不存在')
    try:
        size = int(q.get('PageSize', '20'))
    except ValueError:
        size = 0
    if size < 1:
        return status(False, '每页条数无效')
    paged, error = page_of(items, size, q)
    if error:
        return error
    answer = status(True)
    answer.update({'Items': paged[0], 'PageInfo': {'PageIndex': paged[1], 'PageCount': paged[2]}})
    return answer


ROUTES = {'/action/List': list_page, '/action/CouponList': coupon_list}
