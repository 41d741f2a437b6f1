/* Stand-in for the RePlugin host application base (served by no registry): a plain Application. */
package co.bxvip.sdk;

import android.app.Application;

public class BxRePluginAppLicationMakeImpl extends Application {
}
