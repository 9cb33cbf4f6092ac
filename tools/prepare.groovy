// Runs in Maven's initialize phase (gmavenplus), after dependency resolution:
// 1. unpacks each AAR under target/aars and puts its classes.jar on the classpath in its place;
// 2. fills target/src with src/main/java less the paths in the left-out list;
// 3. runs Debian's aapt over the app's res and the AARs' res: R.java for the app and every
//    library package, and the resource apk with test_config.properties for Robolectric.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def aars = target.resolve('aars')

def unzip = { File zip, Path into ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory) return
            def out = into.resolve(e.name)
            Files.createDirectories(out.parent)
            z.getInputStream(e).withCloseable { Files.copy(it, out, StandardCopyOption.REPLACE_EXISTING) }
        }
    }
}

def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'
def resDirs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = aars.resolve("${a.groupId}_${a.artifactId}")
    def stamp = dir.resolve('.version')
    if (!Files.exists(stamp) || stamp.text != a.version + '-5') {
        dir.toFile().deleteDir()
        unzip(a.file, dir)
        // Debian's aapt reads the API 29 resource format: folders for API 30 and later and
        // android:lStar go (the libraries' own lStar stays), <id> becomes <item type="id">,
        // framework attributes lose a redefined format, a fraction dimen is an item of format
        // fraction, and <macro> values are put in where they are referenced, as aapt2 does.
        def res = dir.resolve('res')
        if (Files.exists(res)) {
            Files.list(res).filter { it.fileName.toString() ==~ /.*-v3[0-9]$/ }.each { it.toFile().deleteDir() }
            def files = Files.walk(res).filter { Files.isRegularFile(it) && it.toString().endsWith('.xml') }.toList()
            def macros = [:]
            files.each { f -> (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] } }
            files.each { f ->
                def t = f.text
                def u = t.readLines().findAll { !it.contains('android:lStar') && !it.contains('<macro ') }.join('\n')
                u = u.replaceAll(/<id name=/, '<item type="id" name=')
                     .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
                     .replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                     .replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros[name] }
                // aapt2 takes an id that a layout declares further down; this aapt wants @+id.
                if (f.parent.fileName.toString().startsWith('layout')) u = u.replace('"@id/', '"@+id/')
                if (u != t) f.text = u
            }
        }
        stamp.text = a.version + '-5'
    }
    def classes = dir.resolve('classes.jar')
    if (Files.exists(classes)) {
        a.file = classes.toFile()
        a.artifactHandler = jarHandler
    }
    def res = dir.resolve('res')
    if (Files.exists(res) && Files.list(res).findFirst().isPresent()) resDirs << res
}

// Sources less the left-out list.
def src = base.resolve('src/main/java')
def built = target.resolve('src')
def leftFile = base.resolve(session.userProperties['leftout.file'] ?: project.properties['leftout.file'])
// One path a line; "path  # reason" marks a file kept out on purpose (bring-in leaves it).
def leftOut = Files.exists(leftFile) ? leftFile.readLines().collect { it.split('#')[0].trim() }.findAll { it } as Set : [] as Set
built.toFile().deleteDir()
Files.createDirectories(built)
Files.walk(src).filter { Files.isRegularFile(it) }.each { f ->
    def rel = src.relativize(f).toString()
    if (leftOut.contains(rel) || leftOut.any { it.endsWith('/') && rel.startsWith(it) }) return
    def out = built.resolve(rel)
    Files.createDirectories(out.parent)
    Files.copy(f, out)
}

// Resources. aapt writes the full R of com.pritefen; every other package gets an R with the
// values of that table for the names it needs: a library those of its R.txt, the app's own
// packages the names that the code writes as R.type.name.
def gen = target.resolve('generated-sources/r')
gen.toFile().deleteDir()
Files.createDirectories(gen)
def apk = target.resolve('resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen.toString(), '--output-text-symbols', target.toString(),
           '-M', base.resolve('src/main/AndroidManifest.xml').toString(),
           '-S', base.resolve('src/main/res').toString()]
resDirs.each { cmd += ['-S', it.toString()] }
if (Files.isDirectory(base.resolve('src/main/assets'))) cmd += ['-A', base.resolve('src/main/assets').toString()]
cmd += ['-I', project.properties['framework.res'], '-F', apk.toString()]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

def table = [:]   // "type name" -> R.txt line
target.resolve('R.txt').readLines().each { l -> def p = l.split(' ', 4); if (p.length == 4) table[p[1] + ' ' + p[2]] = p }
def writeR = { String pkg, Collection keys ->
    def byType = new TreeMap()
    keys.each { k ->
        def p = table[k]
        // android:lStar went above: its styleable index reads the library's own lStar of the same
        // styleable, which the library falls back to when android:lStar has no value.
        if (!p && k.endsWith('_android_lStar')) p = table[k.replace('_android_lStar', '_lStar')]?.with { [it[0], it[1], k.split(' ')[1], it[3]] as String[] }
        if (p) byType.computeIfAbsent(p[1]) { [] } << p
    }
    def out = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, rows ->
        out << "  public static final class ${type} {\n"
        rows.sort { it[2] }.each { p ->
            out << "    public static final ${p[0]} ${p[2]} = ${p[3]};\n"
        }
        out << "  }\n"
    }
    out << "}\n"
    def file = gen.resolve(pkg.replace('.', '/')).resolve('R.java')
    Files.createDirectories(file.parent)
    file.text = out.toString()
}
aars.toFile().eachDir { d ->
    def txt = d.toPath().resolve('R.txt')
    def manifest = d.toPath().resolve('AndroidManifest.xml')
    if (!Files.exists(txt) || !Files.exists(manifest)) return
    def pkg = (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null }
    if (!pkg) return
    def keys = txt.readLines().collect { it.split(' ') }.findAll { it.length >= 3 }.collect { it[1] + ' ' + it[2] }
    if (keys) writeR(pkg, keys)
}
def used = [] as Set
// R is also read under an import alias (`import app.R as LR`).
Files.walk(src).filter { it.toString() ==~ /.*\.(kt|java)$/ }.each { f ->
    (f.text =~ /\b\w*R\.(\w+)\.(\w+)/).each { used << it[1] + ' ' + it[2] }
}
// Styleable index fields come with their arrays.
table.keySet().findAll { it.startsWith('styleable ') }.each { k ->
    if (used.any { u -> u.startsWith('styleable ') && k.startsWith(u + '_') }) used << k
}
base.resolve('tools/r-packages.txt').readLines().collect { it.trim() }.findAll { it && !it.startsWith('#') }.each { writeR(it, used) }
project.addCompileSourceRoot(gen.toString())
// Stand-ins for libraries that are not served build with the app; stand-in servers with the tests.
if (Files.isDirectory(base.resolve('stubs/java'))) project.addCompileSourceRoot(base.resolve('stubs/java').toString())
if (Files.isDirectory(base.resolve('stubs/server'))) project.addTestCompileSourceRoot(base.resolve('stubs/server').toString())

def cfg = target.resolve('test-classes/com/android/tools/test_config.properties')
Files.createDirectories(cfg.parent)
cfg.text = """android_merged_manifest=${base.resolve('src/main/AndroidManifest.xml')}
android_resource_apk=${apk}
android_merged_assets=${base.resolve('src/main/assets')}
android_custom_package=com.pritefen
"""
