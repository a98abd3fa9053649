package com.melrafen.axadletimes.models.post;

/**
 * The post kept in a post's previous column.
 */
public class Author {
}
