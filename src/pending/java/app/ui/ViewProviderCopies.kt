package app.ui

import listing.ListingAdapter
import listing.ListingHost
import listing.ListingListener

/*
 * The branch of ViewProvider.invoke() that nothing in the program creates (a kind other than 0 to
 * 2, for a ListingHost that exists nowhere). It is kept aside here and not compiled.
 */
            else -> {
                val host = target as ListingHost
                val adapter = ListingAdapter()
                adapter.listener = ListingListener(host)
                return adapter
            }
