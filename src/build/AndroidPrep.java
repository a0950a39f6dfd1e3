/*
 * Builds what a plain Java build needs from a folder of AARs. main starts an aapt command line
 * with the app's manifest, the framework resources and the app's res folder, then walks the AARs
 * in name order. Each AAR not yet unpacked is jetified if its name starts with an OLD_SUPPORT
 * entry, then unzipped, and its classes.jar and libs jars are unzipped into the classes folder.
 * Each AAR with a non-empty res folder adds a -S entry and its manifest package. aapt runs once
 * over all of them, and the properties file is written last, pointing at the manifest and the APK
 * that aapt wrote.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (single-file program): Maven puts no AAR on a class path and has no
 * aapt, so this jetifies the AARs built on the old support library, unpacks every AAR, puts its
 * classes into target/classes, and has Debian's aapt make R for the app and each library package
 * plus the resource APK that Robolectric loads through com/android/tools/test_config.properties.
 * Arguments: target dir, src/main dir, framework-res.apk.
 */
public class AndroidPrep {
    /**
     * These are name prefixes: any AAR whose file name starts with one of them is jetified before
     * unpacking.
     */
    static final String[] OLD_SUPPORT = {"vlayout", "jiaozivideoplayer"};

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]), main = Path.of(args[1]);
        String frameworkRes = args[2];
        Path classes = target.resolve("classes"), unpacked = target.resolve("aar-unpacked");
        Files.createDirectories(classes);
        // Base aapt arguments. The AAR resource folders, output paths and extra packages are
        // appended below, so the app's own res folder is the first -S entry.
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", main.resolve("AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", main.resolve("res").toString()));
        // Manifest packages of the AARs that have resources, each listed once, passed to
        // --extra-packages so aapt writes an R class for each of them.
        List<String> packages = new ArrayList<>();
        File[] aars = target.resolve("aar").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order of the -S folders and packages from run to run, whatever order
        // the file system lists them in.
        java.util.Arrays.sort(aars);
        for (File aar : aars) {
            String name = aar.getName().replace(".aar", "");
            Path dir = unpacked.resolve(name);
            // An AAR whose manifest is already unpacked skips this block, so on reruns it is
            // neither jetified nor copied into classes again. Its resources are still added below.
            if (!Files.exists(dir.resolve("AndroidManifest.xml"))) {
                File source = aar;
                for (String old : OLD_SUPPORT) {
                    // The jetified copy goes to aar-jetified under the same file name and is
                    // unpacked instead of the original.
                    if (name.startsWith(old)) source = jetify(aar, target.resolve("aar-jetified").resolve(aar.getName()));
                }
                unzip(source.toPath(), dir, null);
                // The jar's MANIFEST.MF is skipped so the jars don't overwrite each other's
                // manifest in the shared classes folder.
                unzip(dir.resolve("classes.jar"), classes, "META-INF/MANIFEST.MF");
                File[] libs = dir.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
                // When the libs folder is absent, listFiles gives null and no jar is copied.
                for (File lib : libs == null ? new File[0] : libs) unzip(lib.toPath(), classes, "META-INF/MANIFEST.MF");
            }
            Path res = dir.resolve("res");
            // A res folder that is missing or empty adds neither a -S folder nor a package.
            if (Files.isDirectory(res) && res.toFile().list().length > 0) {
                command.add("-S");
                command.add(res.toString());
                // A manifest with package="com.example.lib" adds com.example.lib; a second AAR
                // with the same package adds nothing more.
                String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
                if (!packages.contains(pkg)) packages.add(pkg);
            }
        }
        Path gen = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        Files.createDirectories(gen);
        // Packages are joined with colons, so a.b and c.d become a.b:c.d. -J receives the R
        // sources and -F the resource APK.
        command.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--extra-packages", String.join(":", packages)));
        if (Files.isDirectory(main.resolve("assets"))) command.addAll(List.of("-A", main.resolve("assets").toString()));
        // inheritIO sends aapt's output to this process's console. Any non-zero exit stops here,
        // before the properties file is written.
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Written under classes so the file is found at this resource path on the class path. Both
        // paths are made absolute so they don't depend on the reader's working directory.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + main.resolve("AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + apk.toAbsolutePath() + "\nandroid_custom_package=com.belbeza.picture\n");
    }

    static File jetify(File aar, Path out) {
        // An existing output is reused as it is, so each AAR is jetified only once until that file
        // is deleted.
        if (Files.exists(out)) return out.toFile();
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // Rewrites this one AAR into out. Both paths through the method return the output file.
        processor.transform2(Collections.singleton(new FileMapping(aar, out.toFile())), true, false);
        return out.toFile();
    }

    static String packageOf(Path manifest) throws IOException {
        // Takes the first package="..." in the raw manifest text without parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path zip, Path to, String skip) throws IOException {
        try (InputStream in = Files.newInputStream(zip); ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Directory entries are skipped because each file's parent folders are created as
                // needed. A null skip matches no entry.
                if (e.isDirectory() || e.getName().equals(skip)) continue;
                Path file = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder, such as ../a.txt, are
                // dropped.
                if (!file.startsWith(to)) continue;
                Files.createDirectories(file.getParent());
                // Copies only the current entry's bytes and replaces an existing file, so when two
                // jars hold the same class path, the later one wins.
                Files.copy(zin, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
