package com.melrafen.axadletimes.models.section;

/**
 * The element type of MixedContentFragment's posts list, which nothing fills; it has no members.
 */
public class Section {
}
