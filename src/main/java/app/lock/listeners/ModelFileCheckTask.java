/*
 * Checks whether two model files are present and valid, and when both pass it posts a TaskRunner
 * to the UI thread of the fragment's host activity. If the zip exists, it is passed to
 * com.bumptech.glide.c.g together with a models_tmp folder under the app files directory. The
 * m1.enc and m2.enc expected in that folder are each checked with ShaderNative.a against their
 * signature file, then deleted along with the folder. Without the zip, model1 and model2 are
 * checked in place against the same signatures. Mode 0 serves LockGen3DFragment and any other
 * value serves LockGen3DWindowFragment.
 */
package app.lock.listeners;

import com.selvivex.base.utils.ShaderNative;
import com.selvivex.belteza.App;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;

import java.io.File;

public final class ModelFileCheckTask implements Runnable {

    private final int mode;
    private final EffectBaseFragment fragment;
    private final File zip;
    private final File signature1;
    private final File signature2;
    private final File model1;
    private final File model2;

    public ModelFileCheckTask(EffectBaseFragment fragment, File zip, File signature1, File signature2, File model1, File model2, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.zip = zip;
        this.signature1 = signature1;
        this.signature2 = signature2;
        this.model1 = model1;
        this.model2 = model2;
    }

    @Override
    public void run() {
        // Both flags start false, so a model counts as valid only if its own check ran and
        // returned true.
        boolean firstValid = false, secondValid = false;
        switch (mode){
            case 0:
                LockGen3DFragment lockGen3DFragment = (LockGen3DFragment) fragment;
                
                // 判断加密包是否存在，如果存在，则首先解压，输出为两个文件；否则直接就是两个文件
                File tempDir = new File(App.context.getFilesDir(), "models_tmp");
                if (!tempDir.exists()) tempDir.mkdirs();

                // The zip takes priority: when it exists, model1 and model2 are never consulted,
                // even if they are present.
                if (zip.exists()) {
                    // The flag is set only when the call returns without throwing. After a throw
                    // the checks below still run, but they fail because the flag stays false.
                    boolean decrypted = false;
                    try {
                        com.bumptech.glide.c.g(zip, tempDir, com.bumptech.glide.c.e());
                        decrypted = true;
                    } catch (Exception e) {
                        decrypted = false;
                    }

                    // The names are fixed, so the checks can pass only if files named exactly
                    // m1.enc and m2.enc appear in the folder.
                    File dmodel1 = new File(tempDir, "m1.enc");
                    File dmodel2 = new File(tempDir, "m2.enc");

                    // The && operator stops early, so ShaderNative.a runs only when the call above
                    // succeeded and the file exists.
                    firstValid = decrypted && dmodel1.exists() && ShaderNative.a(dmodel1.getAbsolutePath(), signature1.getAbsolutePath());
                    secondValid = decrypted && dmodel2.exists() && ShaderNative.a(dmodel2.getAbsolutePath(), signature2.getAbsolutePath());

                    //清理
                    if(dmodel1.exists()) dmodel1.delete();
                    if(dmodel2.exists()) dmodel2.delete();
                    // File.delete removes a folder only when it is empty, so any other file left
                    // in models_tmp keeps the folder in place.
                    tempDir.delete();
                } else {
                    // Each file is checked against its own signature, signature1 for model1 and
                    // signature2 for model2.
                    firstValid = model1.exists() && ShaderNative.a(model1.getAbsolutePath(), signature1.getAbsolutePath());
                    secondValid = model2.exists() && ShaderNative.a(model2.getAbsolutePath(), signature2.getAbsolutePath());
                }

                // Both checks must pass; if either fails, nothing is posted and the fragment gets
                // no signal from this run.
                if (firstValid && secondValid) {
                    lockGen3DFragment.getHostActivity().runOnUiThread(new TaskRunner(lockGen3DFragment,0));
                }
                break;
            default:
                LockGen3DWindowFragment lockWindowFragment = (LockGen3DWindowFragment) fragment;

                // Follows the same steps as mode 0 and uses the same temporary folder path.
                File tempDir1 = new File(App.context.getFilesDir(), "models_tmp");
                if (!tempDir1.exists()) tempDir1.mkdirs();

                if (zip.exists()) {
                    boolean decrypted = false;
                    try {
                        com.bumptech.glide.c.g(zip, tempDir1, com.bumptech.glide.c.e());
                        decrypted = true;
                    } catch (Exception e) {
                        decrypted = false;
                    }

                    File dmodel1 = new File(tempDir1, "m1.enc");
                    File dmodel2 = new File(tempDir1, "m2.enc");

                    firstValid = decrypted && dmodel1.exists() && ShaderNative.a(dmodel1.getAbsolutePath(), signature1.getAbsolutePath());
                    secondValid = decrypted && dmodel2.exists() && ShaderNative.a(dmodel2.getAbsolutePath(), signature2.getAbsolutePath());

                    //清理
                    if(dmodel1.exists()) dmodel1.delete();
                    if(dmodel2.exists()) dmodel2.delete();
                    tempDir1.delete();
                } else {
                    firstValid = model1.exists() && ShaderNative.a(model1.getAbsolutePath(), signature1.getAbsolutePath());
                    secondValid = model2.exists() && ShaderNative.a(model2.getAbsolutePath(), signature2.getAbsolutePath());
                }

                if (firstValid && secondValid) {
                    // Posts TaskRunner with mode 1 rather than 0, passing the window fragment.
                    lockWindowFragment.getHostActivity().runOnUiThread(new TaskRunner(lockWindowFragment,1));
                }
                break;

        }
    }
}
