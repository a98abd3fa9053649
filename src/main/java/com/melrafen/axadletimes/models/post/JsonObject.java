package com.melrafen.axadletimes.models.post;

/**
 * A post's better_featured_image column.
 */
public class JsonObject {
}
