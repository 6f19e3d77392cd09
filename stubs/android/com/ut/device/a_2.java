// Stands in for the UT device aid callback type.
package com.ut.device;

public interface a_2 {
}
