// Stand-in for Cashfree PG's ImageRequestHandler (image caching, not served): the requester the image
// listeners are built for; the tree only passes it along.
package com.cashfree.pg.image_caching;

public class ImageRequestHandler {
}
