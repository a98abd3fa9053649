package com.melrafen.axadletimes.adapters;

import com.melrafen.axadletimes.data.model.SectionItem;

/**
 * The "more" button of a vertical section: does what a horizontal section's does.
 */
class VerticalSectionMoreListener extends SectionMoreListener {

    VerticalSectionMoreListener(ContentAdapter adapter, SectionItem section) {
        super(adapter, section);
    }
}
