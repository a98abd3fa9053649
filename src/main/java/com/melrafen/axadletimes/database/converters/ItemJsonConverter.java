/*
 * Wraps raw text in a new Item and returns it unchanged without parsing; toJson throws
 * NullPointerException for a null Item.
 */
package com.melrafen.axadletimes.database.converters;

import com.melrafen.axadletimes.models.post.Item;

public class ItemJsonConverter {

    public static Item fromJson(String jsonString) {
        Item item = new Item();
        item.setValue(jsonString);
        return item;
    }

    public static String toJson(Item category) {
        return category.getValue();
    }
}
