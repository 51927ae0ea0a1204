/*
 * Carries one Application in a final field; the constructor accepts null, which
 * ThemeResources.applicationOf rejects.
 */
package application;

import android.app.Application;

/**
 * Holds the application that a component belongs to.
 */
public class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
