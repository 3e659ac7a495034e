/*
 * Copies each picked d_2.c into a new b_2 with the same name and numbers, keeping the picked
 * order.
 */
package com.devlomi.fireapp.utils;

import com.wafflecopter.multicontactpicker.d_2;
import java.util.*;
import e.b.a.j.b_2;

public class ContactUtils {
    public static List<b_2> toContacts(List<d_2.c> picked) {
        List<b_2> contacts = new ArrayList<>();
        for (d_2.c c : picked) contacts.add(new b_2(c.name, c.numbers));
        return contacts;
    }
}
