package com.lornerex.stickygrid;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

/**
 * An adapter whose items are grouped under headers by header id.
 */
public interface StickyHeaderAdapter extends StickyGridHeadersSimpleAdapter {
}
