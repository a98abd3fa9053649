package com.melrafen.axadletimes.models.post;

/**
 * An entry of a post's categories column.
 */
public class Attachment {
}
