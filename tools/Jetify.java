// Build step (tools/prepare.sh): the SmartRefreshLayout 2.x jars on Maven Central are built against
// the old Android support library; this rewrites their class references to the AndroidX classes
// the app ships, as the Android Gradle plugin's jetifier would. Usage: Jetify <out dir> <jar>...
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * Entries are tried in order and the first matching prefix wins, so the ViewPager entry must
     * stay above the general android/support/v4/view/ entry.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Matching is by prefix, so nested types follow too:
                // android/support/v4/view/ViewPager$OnPageChangeListener becomes
                // androidx/viewpager/widget/ViewPager$OnPageChangeListener, and
                // android/support/v4/view/ViewCompat becomes androidx/core/view/ViewCompat.
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) {
                        return m[1] + name.substring(m[0].length());
                    }
                }
                // Names matching no entry, such as java/ or the library's own classes, pass
                // through unchanged.
                return name;
            }
        };
        Path out = Paths.get(args[0]);
        for (int i = 1; i < args.length; i++) {
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[i]))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // Non-class entries such as the manifest or resources are skipped and not
                    // copied to the output.
                    if (!e.getName().endsWith(".class")) {
                        continue;
                    }
                    // The bytes read here stop at the end of the current zip entry, so each class
                    // is read separately.
                    ClassReader reader = new ClassReader(in.readAllBytes());
                    // Flag 0 keeps the existing max stack, locals and frames instead of
                    // recomputing them, which would require loading the referenced classes.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    // Output paths mirror the jar layout, so a class present in two jars is
                    // overwritten by the later one.
                    Path target = out.resolve(e.getName());
                    Files.createDirectories(target.getParent());
                    Files.write(target, writer.toByteArray());
                }
            }
        }
    }
}
