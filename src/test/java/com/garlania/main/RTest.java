/*
 * Checks R's nested classes by reflection; the two tests share no state and need no order. The
 * first requires every field outside the styleable class to be a public static non-final int. The
 * second assigns each styleable int field to an int array by name prefix and requires each array's
 * values, sorted, to run from zero without gap or repeat.
 */
package com.garlania.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Checks the two jobs of {@link R}: resource ids by type and name, and styleable attribute indices.
 */
public class RTest {

    @Test
    public void resourceIdsArePublicStaticNonFinalInts() {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // The styleable class also holds int arrays, so the second test checks it instead.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                String name = type.getSimpleName() + "." + field.getName();
                int modifiers = field.getModifiers();
                assertEquals(name, int.class, field.getType());
                assertTrue(name, Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers));
                assertFalse(name + " is final", Modifier.isFinal(modifiers));
            }
        }
    }

    @Test
    public void styleableIndicesNumberEachArrayFromZero() throws IllegalAccessException {
        Map<String, List<Integer>> indices = new TreeMap<>();
        for (Field field : R.styleable.class.getDeclaredFields()) {
            // A first pass registers every array name, so the second pass can match int fields
            // regardless of declaration order.
            if (field.getType() == int[].class) {
                indices.put(field.getName(), new ArrayList<Integer>());
            }
        }
        for (Field field : R.styleable.class.getDeclaredFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String owner = null;
            for (String array : indices.keySet()) {
                // The longest prefix wins: given arrays A and A_B, a field A_B_c matches both and
                // goes to A_B.
                if (field.getName().startsWith(array + "_") && (owner == null || array.length() > owner.length())) {
                    owner = array;
                }
            }
            assertNotNull(field.getName() + " belongs to no array", owner);
            // A null receiver is allowed because the field is static.
            indices.get(owner).add(field.getInt(null));
        }
        for (Map.Entry<String, List<Integer>> entry : indices.entrySet()) {
            List<Integer> sorted = entry.getValue();
            // Each sorted value must equal its position, so [0, 2] and [0, 0] both fail at i = 1.
            Collections.sort(sorted);
            for (int i = 0; i < sorted.size(); i++) {
                assertEquals(entry.getKey() + " " + sorted, i, sorted.get(i).intValue());
            }
        }
    }
}
