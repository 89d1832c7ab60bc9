// Stand-in for the host reporting server: an empty HTML element.
package com.fr.stable.html;

public class Tag {

    private final String name;

    public Tag(String name) {
        this.name = name;
    }

    public String toHtml() {
        return "<" + name + "></" + name + ">";
    }
}
