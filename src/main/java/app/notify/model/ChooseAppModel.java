/*
 * Holds one app entry made of a fixed pkName, a name and a mutable check flag, and compares
 * entries by all three.
 */
package app.notify.model;

import androidx.annotation.NonNull;

public final class ChooseAppModel {
    private final String pkName;
    private String name;
    private boolean check;

    public ChooseAppModel(String pkName, String name, boolean check) {
        this.pkName = pkName;
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getPkName() {
        return pkName;
    }

    /**
     * check feeds equals and hashCode, so toggling it while the entry is in a hash-based set or
     * used as a map key breaks lookups; equals and hashCode also need pkName and name to be
     * non-null.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChooseAppModel)) return false;

        ChooseAppModel that = (ChooseAppModel) o;

        if (!pkName.equals(that.pkName)) return false;
        if (!name.equals(that.name)) return false;
        return check == that.check;
    }

    @NonNull
    @Override
    public String toString() {
        return "ChooseAppModel(pkName=" + pkName + ", name=" + name + ", check=" + check + ")";
    }

    @Override
    public int hashCode() {
        int result = pkName.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + Boolean.hashCode(check);
        return result;
    }
}
