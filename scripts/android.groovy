// Android AAR + resource step, run in-process by gmavenplus-plugin (phase initialize) on `mvn test`.
//
// 1. Class path: every AAR dependency (any scope) is unpacked to target/aars/<groupId>/<artifactId>/
//    and its Maven artifact is re-pointed at the unpacked classes.jar with a "jar" handler, so
//    kotlinc, kapt, javac and surefire all see the classes; libs/*.jar inside an AAR become extra
//    artifacts. (Maven itself never puts an AAR on a class path.)
// 2. Filter (android.filter.res=true): each AAR's res/ is rewritten so that aapt v1 linking against
//    the API 29 framework accepts it (aapt2-only syntax, framework attrs newer than API 29); see
//    filterRes for the list. The unpacked + filtered copies are reused until the AAR set changes.
// 3. aapt package: app res (highest priority), then every AAR res dir in class-path order, plus a
//    generated ids overlay; writes target/aapt/resources.ap_ (read by Robolectric), the app's R.java
//    (aapt -J) and the whole symbol table target/aapt/R.txt.
// 4. Library R classes: for each library package with a non-empty R.txt in its AAR, an R.java with
//    the fields that library's bytecode uses, valued from the linked table.
// Generated sources go to target/generated-sources/aapt (added as a compile source root).
//
// Properties (POM, or -Dname=value): aapt.executable, android.framework.apk, android.filter.res,
// android.filter.maxApi (the API level of android.framework.apk).
import java.util.regex.Matcher
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.w3c.dom.Element
import org.w3c.dom.Node

final String ANDROID_NS = 'http://schemas.android.com/apk/res/android'
final String AAPT_NS = 'http://schemas.android.com/aapt'
final String XMLNS_NS = 'http://www.w3.org/2000/xmlns/'

File target = new File(project.build.directory)
File aarRoot = new File(target, 'aars')
def prop = { String k, String dflt -> session.userProperties[k] ?: project.properties[k] ?: dflt }   // -Dk=v wins
String aapt = prop('aapt.executable', 'aapt')
String frameworkApk = prop('android.framework.apk', '/usr/share/android-framework-res/framework-res.apk')
boolean filter = prop('android.filter.res', 'true') == 'true'
int maxApi = prop('android.filter.maxApi', '29') as int

// ---------------------------------------------------------------------------------------------
// 1. AARs onto the class path
// ---------------------------------------------------------------------------------------------
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            File out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) throw new IllegalStateException("bad entry ${e.name} in $zip")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { i -> out.withOutputStream { o -> o << i } }
        }
    }
}

Set allArtifacts = new LinkedHashSet()
List libraries = []           // [dir: File, pkg: String] of compile/runtime AARs, in class-path order
List aars = project.artifacts.findAll { it.type == 'aar' } as List
File self = new File(project.basedir, 'scripts/android.groovy')
String stampText = aars.collect { it.file.path }.join('\n') +
        "\nfilter=${filter} maxApi=${maxApi} script=${self.exists() ? self.text.hashCode() : 0}\n"
File stamp = new File(aarRoot, 'unpacked.stamp')
boolean fresh = !stamp.exists() || stamp.text != stampText
if (fresh) {                  // any change: unpack (and filter) everything again, it takes seconds
    aarRoot.deleteDir()
    aars.each { a -> unzip(a.file, new File(aarRoot, "${a.groupId}/${a.artifactId}")) }
}
project.artifacts.each { a ->
    allArtifacts << a
    if (a.type != 'aar') return
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }.sort { it.name }.each { j ->
        def extra = new DefaultArtifact(a.groupId, a.artifactId, a.versionRange, a.scope, 'jar',
                'libs-' + j.name.replaceAll(/\.jar$/, ''), jarHandler)
        extra.file = j
        allArtifacts << extra
    }
    if (a.scope in ['compile', 'runtime', 'provided', 'system']) {
        File manifest = new File(dir, 'AndroidManifest.xml')
        def m = manifest.exists() ? (manifest.text =~ /package\s*=\s*"([^"]+)"/) : null
        libraries << [dir: dir, pkg: (m != null && m.find()) ? m.group(1) : null]
    }
}
project.setResolvedArtifacts(allArtifacts)
// the compile class path, one file a line (read by tools that run kotlinc outside Maven)
new File(target, 'classpath.txt').with { it.parentFile.mkdirs(); it.text = allArtifacts.findAll { it.scope != 'test' && it.file }.collect { it.file.path }.join('\n') + '\n' }
log.info("android: ${libraries.size()} AARs unpacked under ${aarRoot}, classes.jar put on the class path")

// ---------------------------------------------------------------------------------------------
// 2. Resource filter: aapt2-era AAR resources -> something aapt v1 + API 29 framework accepts
// ---------------------------------------------------------------------------------------------
// Public framework resources of the platform aapt links against (type/name), e.g. attr/lStar is
// missing from API 29.
Set frameworkRes = new HashSet()
if (filter) {
    def dump = [aapt, 'dump', 'resources', frameworkApk].execute()
    def out = new StringBuilder(); dump.consumeProcessOutput(out, new StringBuilder()); dump.waitFor()
    (out =~ /spec resource 0x[0-9a-f]+ android:([a-z]+\/[A-Za-z0-9_.]+): flags=0x([0-9a-f]+)/).each {
        if ((Long.parseLong(it[2], 16) & 0x40000000L) != 0) frameworkRes << it[1]   // SPEC_PUBLIC
    }
    if (frameworkRes.isEmpty()) throw new IllegalStateException("could not list resources of $frameworkApk with $aapt")
}
def known = { String type, String name -> frameworkRes.contains(type + '/' + name) }
// "?android:attr/x", "?android:x", "@android:color/x", "@*android:..." (private: leave alone)
def unknownRef = { String v ->
    if (v == null) return false
    Matcher m = (v.trim() =~ /^\?android:(?:attr\/)?([A-Za-z0-9_.]+)$/)
    if (m.matches()) return !known('attr', m.group(1))
    m = (v.trim() =~ /^@android:([a-z]+)\/([A-Za-z0-9_.]+)$/)
    if (m.matches()) return !known(m.group(1), m.group(2))
    return false
}

def dbf = DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def writeXml = { org.w3c.dom.Document doc, File f ->
    def t = TransformerFactory.newInstance().newTransformer()
    t.setOutputProperty(OutputKeys.ENCODING, 'utf-8')
    f.parentFile.mkdirs()
    f.withOutputStream { o -> t.transform(new DOMSource(doc), new StreamResult(o)) }
}
def elements = { Node n -> (0..<n.childNodes.length).collect { n.childNodes.item(it) }.findAll { it instanceof Element } }
def typeForInline = { String tag ->
    if (tag in ['objectAnimator', 'animator', 'set', 'propertyValuesHolder']) return 'animator'
    if (tag in ['pathInterpolator', 'linearInterpolator', 'accelerateInterpolator', 'decelerateInterpolator']) return 'interpolator'
    if (tag == 'gradient') return 'color'
    return 'drawable'
}

// Macros (<macro name="x">value</macro>, aapt2 only) are inlined at every @macro/x reference.
Map macros = [:]
def stats = [dirsDropped: 0, idTags: 0, macros: 0, macroRefs: 0, dupAttrs: 0, unknownAttrs: 0, inlined: 0, files: 0]

// filterRes rewrites one AAR's res/ dir in place:
//  - drops qualifier dirs for API > maxApi (values-v31, color-v31, ...: mostly Material dynamic colour)
//  - <id name="x"/>                      -> <item type="id" name="x"/>        (aapt2-only shorthand)
//  - <macro name="x">v</macro>           -> removed, every @macro/x inlined    (aapt2-only)
//  - duplicate <attr> in a <declare-styleable> -> removed                     (aapt2 tolerates it)
//  - <attr name="android:x" format=".."/> in a styleable -> format dropped    (aapt v1: "already defined")
//  - <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction">   (aapt2-only)
//  - <aapt:attr name="android:drawable"><vector/></aapt:attr> -> own file + @drawable/ reference
//  - android:x attributes, style items and styleable entries naming a framework resource that the
//    link platform lacks (android:lStar, API 31) -> removed (their R fields are restored in step 4)
def filterRes = { File res ->
    // (a) qualifier dirs needing a newer platform than the one we link against
    res.listFiles().findAll { it.directory }.each { d ->
        def v = d.name.split('-').find { it ==~ /v\d+/ }
        if (v && (v.substring(1) as int) > maxApi) { d.deleteDir(); stats.dirsDropped++ }
    }
    List<File> xmls = []
    res.eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
    xmls.each { File f ->
        String orig = f.getText('UTF-8')
        String text = orig
        boolean suspicious = text.contains('<id ') || text.contains('<macro') || text.contains('@macro/') ||
                text.contains('aapt:attr') || text.contains('declare-styleable') || text.contains('android:')
        if (!suspicious) return
        text = text.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name ->
            String v = macros[name]
            if (v == null) throw new IllegalStateException("unknown macro $name in $f")
            stats.macroRefs++
            return Matcher.quoteReplacement(v.replace('"', '&quot;'))   // v is already XML text
        }
        def doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes('UTF-8')))
        boolean changed = text != orig
        Element root = doc.documentElement
        if (root.tagName == 'resources') {
            elements(root).each { Element e ->
                if (e.tagName == 'macro') { root.removeChild(e); changed = true; return }
                if (e.tagName == 'id') {           // <id name="x"/> -> <item type="id" name="x"/>
                    Element item = doc.createElement('item')
                    item.setAttribute('type', 'id'); item.setAttribute('name', e.getAttribute('name'))
                    root.replaceChild(item, e); stats.idTags++; changed = true; return
                }
                if (e.tagName == 'dimen' && e.textContent.trim() ==~ /-?[0-9.]+%p?/) {
                    // aapt2 accepts a fraction in <dimen>; aapt v1 needs it spelled as an <item>
                    Element item = doc.createElement('item')
                    item.setAttribute('type', 'dimen'); item.setAttribute('format', 'fraction')
                    item.setAttribute('name', e.getAttribute('name')); item.textContent = e.textContent.trim()
                    root.replaceChild(item, e); stats.fractions = (stats.fractions ?: 0) + 1; changed = true; return
                }
                if (e.tagName == 'declare-styleable') {
                    Set seen = new HashSet()
                    elements(e).each { Element attr ->
                        String n = attr.getAttribute('name')
                        if (!seen.add(n)) { e.removeChild(attr); stats.dupAttrs++; changed = true; return }
                        if (n.startsWith('android:') && !known('attr', n.substring(8))) { e.removeChild(attr); stats.unknownAttrs++; changed = true; return }
                        if (n.startsWith('android:') && (attr.hasAttribute('format') || !elements(attr).isEmpty())) {
                            // <attr name="android:x" format="..."/> re-declares a framework attr: aapt v1 refuses
                            attr.removeAttribute('format'); elements(attr).each { attr.removeChild(it) }
                            stats.redeclared = (stats.redeclared ?: 0) + 1; changed = true
                        }
                    }
                }
                if (e.tagName == 'style') {
                    elements(e).each { Element item ->
                        String n = item.getAttribute('name')
                        if ((n.startsWith('android:') && !known('attr', n.substring(8))) || unknownRef(item.textContent)) {
                            e.removeChild(item); stats.unknownAttrs++; changed = true
                        }
                    }
                }
                if (e.tagName != 'style' && e.tagName != 'declare-styleable' && unknownRef(e.textContent) && elements(e).isEmpty()) {
                    root.removeChild(e); stats.unknownAttrs++; changed = true
                }
            }
        } else {
            // Inline resources (<aapt:attr name="android:drawable"><vector .../></aapt:attr>) -> own files
            int n = 0
            String base = f.name.replaceAll(/\.xml$/, '')
            String qualifiers = f.parentFile.name.contains('-') ? f.parentFile.name.substring(f.parentFile.name.indexOf('-')) : ''
            def inline
            inline = { Element el ->
                elements(el).each { Element c ->
                    if (c.namespaceURI == AAPT_NS && c.localName == 'attr') {
                        Element body = elements(c)[0]
                        String type = typeForInline(body.tagName)
                        String name = "${base}__inline${n++}"
                        def nd = dbf.newDocumentBuilder().newDocument()
                        Element copy = (Element) nd.importNode(body, true)
                        nd.appendChild(copy)
                        root.attributes.with { attrs -> (0..<attrs.length).each { i ->
                            def at = attrs.item(i)
                            if (at.nodeName.startsWith('xmlns')) copy.setAttributeNS(XMLNS_NS, at.nodeName, at.nodeValue)
                        } }
                        writeXml(nd, new File(new File(res, type + qualifiers), name + '.xml'))
                        String attrName = c.getAttribute('name')
                        if (attrName.startsWith('android:')) el.setAttributeNS(ANDROID_NS, attrName, "@${type}/${name}")
                        else el.setAttribute(attrName, "@${type}/${name}")
                        el.removeChild(c)
                        stats.inlined++; changed = true
                    } else {
                        inline(c)
                    }
                }
            }
            inline(root)
            // android:* attributes the API 29 framework does not have (e.g. android:lStar)
            def strip
            strip = { Element el ->
                def attrs = el.attributes
                def drop = (0..<attrs.length).collect { attrs.item(it) }.findAll { at ->
                    (at.namespaceURI == ANDROID_NS && !known('attr', at.localName)) || unknownRef(at.nodeValue)
                }
                drop.each { at -> el.removeAttributeNode(at); stats.unknownAttrs++; changed = true }
                elements(el).each { strip(it) }
            }
            strip(root)
        }
        if (changed) { writeXml(doc, f); stats.files++ }
    }
}

// ---------------------------------------------------------------------------------------------
// 3. aapt package
// ---------------------------------------------------------------------------------------------
File genDir = new File(target, 'generated-sources/aapt')
File apOut = new File(target, 'aapt/resources.ap_')
File appRes = new File(project.basedir, 'src/main/res')
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appAssets = new File(project.basedir, 'src/main/assets')
// packages without an R.java of their own that use the app's resources through their own R class
String extraPackages = prop('android.extra.packages', '')

List<File> resDirs = libraries.collect { new File(it.dir, 'res') }.findAll { it.directory }
if (filter && fresh) {
    libraries.each { lib ->   // collect macros first: they are used across files
        File r = new File(lib.dir, 'res')
        if (r.directory) r.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                String t = f.getText('UTF-8')
                if (t.contains('<macro')) (t =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
            }
        }
    }
    for (boolean again = true; again; ) {   // macros may refer to macros
        again = false
        macros.each { k, v ->
            String nv = v.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
            if (nv != v) { macros[k] = nv; again = true }
        }
    }
    stats.macros = macros.size()
    long t0 = System.currentTimeMillis()
    libraries.each { lib -> File r = new File(lib.dir, 'res'); if (r.directory) filterRes(r) }
    log.info("android: filtered res of ${libraries.size()} AARs in ${System.currentTimeMillis() - t0} ms: ${stats}")
}
if (fresh) stamp.text = stampText

// aapt v1 wants an id declared before an @id/x reference to it (aapt2 does not): declare every id
// used anywhere (app and libraries) in a generated values file, passed as the last -S.
File idsRes = new File(target, 'aapt/ids-res')
Set ids = new TreeSet()
([appRes] + resDirs).each { r ->
    r.eachFileRecurse { f ->
        if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { ids << it[1] }
    }
}
String idsXml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" +
        ids.collect { "    <item type=\"id\" name=\"${it}\"/>\n" }.join('') + "</resources>\n"
File idsFile = new File(idsRes, 'values/ids.xml')
if (!idsFile.exists() || idsFile.text != idsXml) { idsFile.parentFile.mkdirs(); idsFile.text = idsXml }
resDirs = resDirs + [idsRes]

List<File> inputs = [manifest] + resDirs + [appRes] + (appAssets.directory ? [appAssets] : [])
long newest = 0
inputs.each { i -> if (i.directory) i.eachFileRecurse { newest = Math.max(newest, it.lastModified()) } else newest = Math.max(newest, i.lastModified()) }
newest = Math.max(newest, new File(project.basedir, 'pom.xml').lastModified())
File symbols = new File(target, 'aapt/R.txt')
if (apOut.exists() && symbols.exists() && genDir.directory && apOut.lastModified() >= newest) {
    log.info("android: resources up to date (${apOut})")
} else {
    genDir.deleteDir(); genDir.mkdirs(); apOut.parentFile.mkdirs()
    // -J: R.java of the app package only (all symbols, final, public.xml ids kept);
    // --output-text-symbols: R.txt of the whole table, used below for the library R classes.
    List cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
                '-M', manifest.path, '-I', frameworkApk, '-J', genDir.path, '-F', apOut.path,
                '--output-text-symbols', symbols.parentFile.path, '-S', appRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    if (appAssets.directory) cmd += ['-A', appAssets.path]
    if (extraPackages) cmd += ['--extra-packages', extraPackages]
    long t0 = System.currentTimeMillis()
    def p = cmd.execute()
    def out = new StringBuilder(), err = new StringBuilder()
    p.waitForProcessOutput(out, err)
    if (p.exitValue() != 0) {
        apOut.delete()
        fail("aapt failed (${p.exitValue()}):\n${err}\n${out}\ncommand: ${cmd.join(' ')}")
    }
    if (err.toString().trim()) log.warn("aapt: " + err.toString().trim().readLines().take(20).join('\n'))
    log.info("android: aapt linked app + ${resDirs.size() - 1} AAR res dirs in ${System.currentTimeMillis() - t0} ms -> ${apOut}")
    writeLibraryRs(libraries, symbols, genDir)
}
project.addCompileSourceRoot(genDir.path)

// ---------------------------------------------------------------------------------------------
// 4. R classes of the libraries. Library bytecode reads fields of its own R class (the names its
//    R.txt lists); we write each such class with the values of the linked table. Styleable
//    entries for framework attrs newer than the link platform (android:lStar, ...) were dropped
//    from the table; they are put back into the arrays with their runtime ids (from android-all),
//    so indexes like ColorStateListItem_android_lStar exist and TypedArray reads stay in range.
// ---------------------------------------------------------------------------------------------
void writeLibraryRs(List libraries, File symbols, File genDir) {
    Map values = [:]                  // "type/name" -> "0x7f..."
    Map styleables = [:]              // name -> [attrName: id(long)]; R.txt lists each int[] line
    String current = null             // followed by the index lines of that styleable
    List currentIds = null
    symbols.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length < 4) return
        if (p[0] == 'int[]') {
            current = p[2]
            currentIds = p[3].replaceAll(/[{}\s]/, '').split(',').findAll { it }.collect { Long.decode(it) }
            styleables[current] = new LinkedHashMap()
        } else if (p[1] == 'styleable') {
            if (current && p[2].startsWith(current + '_')) styleables[current][p[2].substring(current.length() + 1)] = currentIds[p[3] as int]
        } else {
            values["${p[1]}/${p[2]}"] = p[3]
        }
    }
    // Framework attr ids of the runtime platform, for attrs the link platform lacks.
    def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
    Map frameworkAttrs = [:]
    if (androidAll) {
        def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
        cl.loadClass('android.R$attr').fields.each { f -> frameworkAttrs[f.name] = (long) f.getInt(null) }
        cl.close()
    }
    int written = 0, missing = 0, restored = 0
    List<String> missingNames = []
    libraries.findAll { it.pkg && new File(it.dir, 'R.txt').length() > 0 }.unique { it.pkg }.each { lib ->
        Map<String, List<String>> byType = new TreeMap()
        Map<String, Set<String>> libStyleables = new TreeMap()
        String owner = null
        new File(lib.dir, 'R.txt').eachLine { line ->
            def p = line.split(' ', 4)
            if (p.length < 4) return
            if (p[0] == 'int[]') { owner = p[2]; libStyleables[owner] = new LinkedHashSet() }
            else if (p[1] == 'styleable') { if (owner && p[2].startsWith(owner + '_')) libStyleables[owner] << p[2].substring(owner.length() + 1) }
            else byType.computeIfAbsent(p[1]) { [] } << p[2]
        }
        StringBuilder sb = new StringBuilder("package ${lib.pkg};\n\n/** Generated from the linked resource table. */\npublic final class R {\n    private R() {}\n")
        byType.each { type, names ->
            sb << "    public static final class ${type} {\n        private ${type}() {}\n"
            names.each { n ->
                String v = values["${type}/${n}"]
                if (v == null) { v = '0'; missing++; if (missingNames.size() < 12) missingNames << "${lib.pkg}.R.${type}.${n}" }
                sb << "        public static int ${n} = ${v};\n"
            }
            sb << "    }\n"
        }
        if (libStyleables) {
            sb << "    public static final class styleable {\n        private styleable() {}\n"
            libStyleables.each { name, attrs ->
                Map linked = styleables[name] ?: [:]
                Map<String, Long> entries = new LinkedHashMap(linked)
                attrs.each { a ->
                    if (!entries.containsKey(a) && a.startsWith('android_') && frameworkAttrs[a.substring(8)] != null) {
                        entries[a] = frameworkAttrs[a.substring(8)]; restored++
                    }
                }
                def sorted = entries.entrySet().sort { it.value }
                sb << "        public static int[] ${name} = { ${sorted.collect { String.format('0x%08x', it.value) }.join(', ')} };\n"
                attrs.each { a ->
                    int idx = sorted.findIndexOf { it.key == a }
                    if (idx < 0) { missing++; if (missingNames.size() < 12) missingNames << "${lib.pkg}.R.styleable.${name}_${a}" }
                    sb << "        public static int ${name}_${a} = ${idx < 0 ? 0 : idx};\n"
                }
            }
            sb << "    }\n"
        }
        sb << "}\n"
        File out = new File(genDir, lib.pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.text = sb.toString()
        written++
    }
    log.info("android: wrote R for ${written} library packages; ${restored} styleable entries restored with runtime ids" +
            (missing ? "; ${missing} symbols not in the linked table (set to 0), e.g. ${missingNames}" : ''))
}

void fail(String msg) { throw new org.apache.maven.plugin.MojoExecutionException(msg) }
