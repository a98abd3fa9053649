/*
 * Captures ArrayList of Attachment as a full generic type for Gson by subclassing TypeToken.
 */
package com.melrafen.axadletimes.database.converters;

import com.melrafen.axadletimes.models.post.Attachment;

import java.util.ArrayList;

final class PostListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<Attachment>> {
}
