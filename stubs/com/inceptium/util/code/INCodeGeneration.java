// Stand-in for the framework that no registry serves: written from the program's calls.
package com.inceptium.util.code;

import java.security.SecureRandom;

/** Makes codes shaped like a pattern: each character of the pattern gives one letter or digit. */
public class INCodeGeneration {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private final String pattern;

    public INCodeGeneration(String pattern, boolean flag) {
        this.pattern = pattern;
    }

    public String newCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            code.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return code.toString();
    }
}
