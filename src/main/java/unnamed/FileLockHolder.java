/*
 * Serialises work with an in-process Lock and, optionally, an exclusive lock on lockFile that
 * other processes also respect. lock always takes threadLock, and unlock always releases it, so
 * calls must be paired.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;

public final class FileLockHolder {
    public File lockFile;
    public boolean useFileLock;
    public Lock threadLock;
    public FileChannel fileChannel;
	
	public static final HashMap lockRegistry = new HashMap();

    public final void lock(boolean asLock) {
        Lock lock = this.threadLock;
        lock.lock();
        // With asLock false, only the thread lock is taken. A missing lockFile or any I/O failure
        // is logged and leaves fileChannel null, while threadLock stays held.
        if (asLock) {
            File file = this.lockFile;
            try {
                if (file == null) {
                    throw new IOException("No lock directory was provided.");
                }
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                try {
                    channel.lock();
                } catch (IOException e) {
                    // Closing the channel also closes its stream.
                    channel.close();
                    throw e;
                }
                this.fileChannel = channel;
            }
            catch (IOException e) {
                this.fileChannel = null;
                Log.w("SupportSQLiteLock", "Unable to grab file lock.", (Throwable)e);
            }
        }
    }

    public final void unlock() {
        try {
            AbstractInterruptibleChannel channel = this.fileChannel;
            if (channel != null) {
                // Closing the channel releases its file lock. A close failure is ignored, so
                // threadLock is still released.
                channel.close();
            }
        }
        catch (IOException e) {
        }
        this.threadLock.unlock();
    }
}
