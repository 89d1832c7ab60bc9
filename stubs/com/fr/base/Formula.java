// Stand-in for the host reporting server: a formula given by its text, such as "=$region".
package com.fr.base;

import com.fr.stable.FCloneable;

import java.io.Serializable;

public class Formula implements FCloneable, Serializable {
    private String content;

    public Formula(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean equals(Object o) {
        return o instanceof Formula && java.util.Objects.equals(content, ((Formula) o).content);
    }

    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }

    public String toString() {
        return content;
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
