/*
 * Flattens the AARs in one directory into a plain class directory and, optionally, a resource tree
 * for aapt. main lists the *.aar files, sorts them and walks each archive's entries once. Nested
 * jars go through copyJar, which streams their files into the class directory. When a resource
 * root is given, res/ files and the manifest package are also gathered. Both copy paths end in
 * copy, which keeps each written file inside its target root, and the property file is written
 * only after all archives are read.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * java tools/UnpackAars.java AAR_DIR CLASSES_DIR [RES_DIR]
 *
 * Maven resolves AARs but puts none on a class path, and its unpack goals know no "aar" archiver.
 * This copies the classes of every AAR in AAR_DIR (classes.jar and libs/*.jar) into CLASSES_DIR.
 * With RES_DIR it also copies each AAR's res/ to RES_DIR/NAME/res and writes RES_DIR/aapt.properties:
 * lib.res.args (one "-S dir" per library) and lib.packages (their packages, ':'-separated, for
 * aapt --extra-packages, so that the libraries' own R classes exist at run time).
 */
public class UnpackAars {
    /**
     * Captures the first package attribute of a manifest read as text, e.g.
     * package="com.example.lib" yields com.example.lib.
     */
    private static final Pattern PACKAGE = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[1]).toAbsolutePath();
        Path resRoot = args.length > 2 ? Paths.get(args[2]).toAbsolutePath() : null;
        List<String> resArgs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        int count = 0;
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(Paths.get(args[0]), "*.aar")) {
            dir.forEach(aars::add);
        }
        // Sorting makes runs repeatable: on a clashing path the later name overwrites the earlier,
        // and the -S arguments and packages keep name order.
        Collections.sort(aars);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String n = entry.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The nested jar is read straight from the AAR as a stream and is never
                        // written to disk.
                        count += copyJar(zip.getInputStream(entry), classes);
                    } else if (resRoot != null && n.startsWith("res/") && !entry.isDirectory()) {
                        copy(zip.getInputStream(entry), resRoot.resolve(name), n);
                        hasRes = true;
                    } else if (resRoot != null && n.equals("AndroidManifest.xml")) {
                        // A manifest with no package attribute adds nothing, so lib.packages can
                        // list fewer entries than there are AARs.
                        String xml = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = PACKAGE.matcher(xml);
                        if (m.find()) {
                            packages.add(m.group(1));
                        }
                    }
                }
            }
            // Only AARs that held at least one res/ file get a -S argument, while packages come
            // from every matching manifest.
            if (hasRes) {
                resArgs.add("-S " + resRoot.resolve(name).resolve("res"));
            }
        }
        if (resRoot != null) {
            // Needed because no AAR may have had resources, leaving the root uncreated.
            Files.createDirectories(resRoot);
            Files.write(resRoot.resolve("aapt.properties"), List.of(
                    "lib.res.args=" + String.join(" ", resArgs),
                    "lib.packages=" + String.join(":", packages)));
        }
        System.out.println("UnpackAars: " + count + " class files from " + args[0] + " into " + classes
                + (resRoot == null ? "" : "; res of " + resArgs.size() + " libraries into " + resRoot));
    }

    private static int copyJar(InputStream jar, Path out) throws IOException {
        int count = 0;
        try (ZipInputStream in = new ZipInputStream(jar)) {
            // ZipInputStream advances entry by entry, and copy reads in only to the end of the
            // current entry, so one stream serves every file.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                    copy(in, out, e.getName());
                    // Counts every copied file outside META-INF, resources as well as classes.
                    count++;
                }
            }
        }
        return count;
    }

    private static void copy(InputStream in, Path root, String entry) throws IOException {
        Path target = root.resolve(entry).normalize();
        // Normalizing before the prefix test rejects entries that climb out of root, e.g. root
        // /out with entry ../x resolves to /x and throws.
        if (!target.startsWith(root)) {
            throw new IOException("bad entry " + entry);
        }
        Files.createDirectories(target.getParent());
        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
    }
}
