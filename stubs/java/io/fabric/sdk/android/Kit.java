// Stand-in for Fabric's Kit (io.fabric.sdk.android.Kit): a part started by Fabric.with.
package io.fabric.sdk.android;

/**
 * Empty here, unlike Fabric's generic Kit, which declares abstract methods.
 */
public abstract class Kit {
}
