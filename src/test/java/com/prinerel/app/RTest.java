/*
 * Uses reflection to check the ids held in the fields of every nested class of R: each must have
 * 0x7f as its top byte, no id may repeat, and each class must use one upper-16-bit value that no
 * other class shares.
 */
package com.prinerel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsHaveAppPackageOneTypePerClassAndNoRepeats() throws IllegalAccessException {
    Map<Integer, String> typeOwners = new HashMap<>();
    Set<Integer> seen = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Set<Integer> types = new HashSet<>();
      for (Field field : type.getDeclaredFields()) {
        // Passing null reads a static field, so a non-static or non-int field makes this call
        // throw.
        int id = field.getInt(null);
        String name = "R." + type.getSimpleName() + "." + field.getName();
        assertEquals(name + " package byte", 0x7f, id >>> 24);
        assertTrue(name + " repeats an id", seen.add(id));
        // Shifting by 16 keeps the package and type bytes, so 0x7f020005 gives 0x7f02.
        types.add(id >>> 16);
      }
      assertEquals("R." + type.getSimpleName() + " types", 1, types.size());
      int typeOfClass = types.iterator().next();
      // put returns the class that already owned this type, so a non-null result means two classes
      // share it.
      assertNull("type shared with R." + type.getSimpleName(),
          typeOwners.put(typeOfClass, type.getSimpleName()));
    }
  }
}
