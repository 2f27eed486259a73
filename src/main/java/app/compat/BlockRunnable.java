/*
 * Runs a stored no-argument block, with the mode deciding whether failures escape. Mode 0 calls
 * the block directly, so any exception reaches the caller. Every other mode catches any Throwable
 * and logs it at level 1 through the static logger, so run() returns normally.
 */
package app.compat;

import app.threading.Logger2;

import common.LogAdapters;

import diagnostics.LogFunction;

import internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class BlockRunnable implements Runnable {

    public final int mode;
    public final Function0 block;

    public BlockRunnable(int mode, Function0 block) {
        this.mode = mode;
        this.block = block;
    }

    @Override
    public void run() {
        int mode = this.mode;
        Function0 block = this.block;
        if (mode == 0) {
            block.invoke();
        } else {
            Intrinsics.checkParameter(block, "$block");
            try {
                block.invoke();
            } catch (Throwable throwable) {
                // Reads the shared adapters first so the logger is initialised.
                LogAdapters adapters = Logger2.globalAdapters;
                Logger2.StaticLogger.logStatic(1, throwable, LogFunction.INSTANCE);
            }
        }
    }
}
