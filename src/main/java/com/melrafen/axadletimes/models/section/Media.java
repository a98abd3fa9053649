package com.melrafen.axadletimes.models.section;

/**
 * A category's cmb2 column.
 */
public class Media {
}
