/*
 * Dumps the resource table of target/app.apk with aapt and checks that each resource of this
 * package has the same hex ID in its matching R field.
 */
package com.fenvatra.tower;

import static org.junit.Assert.assertEquals;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {
    @Test
    public void everyPackedResourceSitsAtItsIdInR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "dump", "resources", "target/app.apk").start();
        // The \A delimiter makes next() return the whole output as one token.
        String dump = new Scanner(aapt.getInputStream()).useDelimiter("\\A").next();
        Matcher m = Pattern.compile("spec resource 0x(\\w+) com\\.fenvatra\\.tower:(\\w+)/([\\w.]+):").matcher(dump);
        int count = 0;
        for (; m.find(); count++) {
            Class<?> type = Class.forName(R.class.getName() + "$" + m.group(2));
            // R field names use underscores where resource names have dots.
            int id = type.getField(m.group(3).replace('.', '_')).getInt(null);
            assertEquals(m.group(), Integer.parseUnsignedInt(m.group(1), 16), id);
        }
        assertEquals(18, count);
    }
}
