#!/usr/bin/env python3
"""generate-sources step of the Maven build (see pom.xml and README).

1. target/sources: the first-commit sources minus the pom's build.excluded list (links, so errors name the real file);
   target/test-sources: the tests minus tests.excluded (tests that wait for code still left out).
2. The classes of each AAR (classes.jar, libs/*.jar) go into a fresh target/classes (test-only AARs: target/test-classes).
3. R: Debian's aapt v1 links src/main/res with each AAR's res (copies rewritten where aapt v1 or the API 29 framework
   can't read them) into target/resources.ap_ and writes com.alvetec.R; each library's R is written from its R.txt
   with the app's ids.
4. Robolectric's test_config.properties points at the manifest, resources and the .ap_ file.
Usage: prepare.py <framework-res.apk> <android-all.jar> <excluded globs> <excluded test globs> (globs whitespace-separated)
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree as ET

BASE = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
T = os.path.join(BASE, 'target')
SRC = os.path.join(BASE, 'src', 'main', 'java')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src', 'main', 'res')
APP_PACKAGE = 'com.alvetec'
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def farm(src, out, excluded):
    shutil.rmtree(out, ignore_errors=True)
    kept = 0
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if any(fnmatch.fnmatchcase(rel, p) or rel.startswith(p.rstrip('*')) and p.endswith('/**') for p in excluded):
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(root, name), dest)
            kept += 1
    print(f'prepare: {kept} files of {os.path.relpath(src, BASE)} in the build, excluded patterns: {len(excluded)}')


def unpack_classes(aars, into):
    """AAR classes, unpacked once into a cache and linked into a fresh output folder each build, so that no class of
    a source that has left the build stays behind."""
    cache = into + '-aars'
    stamps = os.path.join(cache, '.stamps')
    if os.path.isdir(stamps) and set(os.listdir(stamps)) - {os.path.basename(a) for a in aars}:
        shutil.rmtree(cache)  # an AAR has left the build (an older version, say): its classes go with it
    for aar in aars:
        stamp = os.path.join(cache, '.stamps', os.path.basename(aar))
        if os.path.exists(stamp):
            continue
        with zipfile.ZipFile(aar) as z:
            for inner in z.namelist():
                if inner == 'classes.jar' or (inner.startswith('libs/') and inner.endswith('.jar')):
                    with z.open(inner) as f, zipfile.ZipFile(f) as jar:
                        for entry in jar.namelist():
                            if entry.endswith('/') or (entry.startswith('META-INF/') and not entry.endswith('.kotlin_module')):
                                continue
                            jar.extract(entry, cache)
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, 'w').close()
    shutil.rmtree(into, ignore_errors=True)
    os.makedirs(cache, exist_ok=True)
    subprocess.run(['cp', '-al', cache + '/.', into], check=True)
    shutil.rmtree(os.path.join(into, '.stamps'), ignore_errors=True)


# ---- resources -------------------------------------------------------------------------------------------------

def framework_names(apk):
    """type/name of every public resource of the API 29 framework that aapt links against."""
    cache = os.path.join(T, 'framework-names.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', apk], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+):', dump)))
        open(cache, 'w').write('\n'.join(names))
    return set(open(cache).read().split())


def too_new(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) > 29


class Rewriter:
    def __init__(self, fw):
        self.fw = fw
        self.macros = {}
        self.fractions = set()  # <dimen>30%</dimen>: aapt v1 takes these only as fractions
        self.dropped_attrs = {}  # styleable name -> framework attrs dropped from it

    def fw_ok(self, kind, name):
        return f'{kind}/{name}' in self.fw

    def value(self, text):
        text = re.sub(r'@macro/(\w+)', lambda m: self.macros.get(m.group(1), m.group(0)), text)
        text = text.replace('@navigation/', '@xml/')
        text = re.sub(r'@dimen/(\w+)', lambda m: f'@fraction/{m.group(1)}' if m.group(1) in self.fractions else m.group(0), text)
        text = re.sub(r'@android:color/(\w+)', lambda m: m.group(0) if self.fw_ok('color', m.group(1)) else '#FF808080', text)
        return text

    def bad_ref(self, text):
        for kind, name in re.findall(r'[?@]android:(?:(\w+)/)?(\w+)', text or ''):
            if not self.fw_ok(kind or 'attr', name):
                return True
        return False

    def values_file(self, path):
        tree = ET.parse(path)
        root = tree.getroot()
        for parent in list(root.iter()):
            for el in list(parent):
                if el.tag == 'macro':
                    parent.remove(el)
                elif el.tag == 'id' and parent is root:
                    el.tag = 'item'
                    el.set('type', 'id')
                elif el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
                    el.tag = 'item'
                    el.set('type', 'fraction')
                elif el.tag == 'item' and parent.tag == 'style':
                    name = el.get('name', '')
                    if (name.startswith('android:') and not self.fw_ok('attr', name[8:])) or self.bad_ref(el.text):
                        parent.remove(el)
                elif el.tag == 'attr' and parent.tag == 'declare-styleable':
                    name = el.get('name', '')
                    if name.startswith('android:'):
                        if not self.fw_ok('attr', name[8:]):
                            self.dropped_attrs.setdefault(parent.get('name'), []).append(name[8:])
                            parent.remove(el)
                            continue
                        el.attrib.pop('format', None)
                        for child in list(el):
                            el.remove(child)
                elif el.tag in ('color', 'item', 'drawable') and self.bad_ref(el.text):
                    el.text = self.value(el.text)
                    if self.bad_ref(el.text):
                        parent.remove(el)
            if parent.tag == 'declare-styleable':
                seen = set()
                for el in list(parent):
                    if el.get('name') in seen:
                        parent.remove(el)
                    seen.add(el.get('name'))
        for el in root.iter():
            if el.text:
                el.text = self.value(el.text)
        tree.write(path, encoding='utf-8', xml_declaration=True)

    def other_file(self, path):
        text = open(path, encoding='utf-8').read()
        text = self.value(text).replace('"@id/', '"@+id/')
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if self.fw_ok('attr', m.group(1)) else '', text)
        text = re.sub(r'\s+\w+:\w+="[?@]android:(?:\w+/)?\w+"',
                      lambda m: '' if self.bad_ref(m.group(0).split('=', 1)[1]) else m.group(0), text)
        open(path, 'w', encoding='utf-8').write(text)


def library_res(aar, fw, out_root):
    """Extracts an AAR's res, R.txt and package; rewrites the res copy for aapt v1. Returns (res dir, package, R.txt)."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(out_root, name)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if not res:
            return None, package, rtxt
        shutil.rmtree(out, ignore_errors=True)
        for n in res:
            folder = n.split('/')[1]
            if too_new(folder):
                continue
            if folder.startswith('navigation'):
                dest = os.path.join(out, 'res', folder.replace('navigation', 'xml', 1), n.split('/', 2)[2])
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                open(dest, 'wb').write(z.read(n))
            else:
                z.extract(n, out)
    return os.path.join(out, 'res'), package, rtxt


def rewrite_all(dirs, fw):
    rw = Rewriter(fw)
    values, others = [], []
    for d in dirs:
        for path in glob.glob(os.path.join(d, '*', '*.xml')):
            (values if os.path.basename(os.path.dirname(path)).startswith('values') else others).append(path)
    for path in values:  # macros first: other files use them
        text = open(path, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="(\w+)">([^<]*)</macro>', text):
            rw.macros[m.group(1)] = m.group(2)
        rw.fractions.update(re.findall(r'<dimen name="(\w+)">[^<]*%\s*</dimen>', text))
    for path in values:
        rw.values_file(path)
    for path in others:
        rw.other_file(path)
    return rw


def parse_r_java(path):
    ids, arrays = {}, {}
    text = open(path).read()
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        for name, value in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', body):
            ids[(cls, name)] = int(value, 0)
        for name, value in re.findall(r'public static final int\[\] (\w+)\s*=\s*\{([^}]*)\};', body, re.S):
            arrays[name] = [int(v, 0) for v in re.findall(r'0x[0-9a-fA-F]+|\d+', value)]
    return ids, arrays


def android_attr_ids(android_all):
    """Framework attr ids from android-all's android.R$attr (for attrs newer than API 29 that aapt dropped)."""
    cache = os.path.join(T, 'android-attr-ids.txt')
    if not os.path.exists(cache):
        out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$attr'], capture_output=True, text=True).stdout
        open(cache, 'w').write('\n'.join(f'{n} {v}' for n, v in re.findall(r'int (\w+) = (-?\d+);', out)))
    return {n: int(v) for n, v in (l.split() for l in open(cache) if l.strip())}


def write_library_r(package, rtxt, app_ids, app_arrays, dropped, fw_attr_ids, gen):
    lines = [f'package {package};', '', '/** Written by scripts/prepare.py from the library\'s R.txt with the app\'s ids. */',
             'public final class R {']
    by_cls = {}
    for line in rtxt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            by_cls.setdefault(parts[1], []).append(parts)
    for cls, entries in sorted(by_cls.items()):
        lines.append(f'  public static final class {cls} {{')
        for kind, _, name, value in entries:
            if kind == 'int[]':
                arr = app_arrays.get(name)
                if arr is None:
                    arr = []
                extra = [fw_attr_ids[a] for a in dropped.get(name, []) if a in fw_attr_ids and fw_attr_ids[a] not in arr]
                lines.append(f'    public static final int[] {name} = {{ {", ".join(hex(v & 0xffffffff) for v in sorted(arr + extra, key=lambda v: v & 0xffffffff))} }};')
            elif cls == 'styleable':
                lines.append(f'    public static final int {name} = {styleable_index(name, app_ids, app_arrays, dropped, fw_attr_ids, by_cls)};')
            else:
                v = app_ids.get((cls, name), 0)
                lines.append(f'    public static final int {name} = {hex(v)};')
        lines.append('  }')
    lines.append('}')
    dest = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    open(dest, 'w').write('\n'.join(lines) + '\n')


def styleable_index(entry, app_ids, app_arrays, dropped, fw_attr_ids, by_cls):
    """Index of attr `entry` (Styleable_attr) in the app's array for Styleable, with dropped framework attrs put back."""
    for arr_name in sorted((n for k, _, n, _ in by_cls['styleable'] if k == 'int[]'), key=len, reverse=True):
        if entry.startswith(arr_name + '_'):
            attr = entry[len(arr_name) + 1:]
            arr = list(app_arrays.get(arr_name, []))
            arr += [fw_attr_ids[a] for a in dropped.get(arr_name, []) if a in fw_attr_ids and fw_attr_ids[a] not in arr]
            arr.sort(key=lambda v: v & 0xffffffff)
            if attr.startswith('android_'):
                v = fw_attr_ids.get(attr[8:])
            else:
                v = app_ids.get(('attr', attr))
            return arr.index(v) if v in arr else -1
    return -1


def resources(fw_apk, android_all, main_aars):
    fw = framework_names(fw_apk)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = []
    for aar in main_aars:
        libs.append(library_res(aar, fw, os.path.join(T, 'aar-res')))
    lib_dirs = [d for d, _, _ in libs if d]
    rw = rewrite_all(lib_dirs, fw)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST]
    if os.path.isdir(APP_RES):
        cmd += ['-S', APP_RES]
    for d in lib_dirs:
        cmd += ['-S', d]
    cmd += ['-I', fw_apk, '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode:
        sys.exit('aapt failed:\n' + run.stderr[-20000:])
    app_ids, app_arrays = parse_r_java(os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java'))
    fw_attr_ids = android_attr_ids(android_all)
    done = {APP_PACKAGE}
    for _, package, rtxt in libs:
        if package not in done and rtxt.strip() and not os.path.exists(os.path.join(SRC, *package.split('.'), 'R.java')):
            write_library_r(package, rtxt, app_ids, app_arrays, rw.dropped_attrs, fw_attr_ids, gen)
            done.add(package)


def main():
    fw_apk, android_all, excluded, tests_excluded = sys.argv[1:5]
    farm(SRC, os.path.join(T, 'sources'), excluded.split())
    farm(os.path.join(BASE, 'src', 'test', 'java'), os.path.join(T, 'test-sources'), tests_excluded.split())
    main_aars = sorted(glob.glob(os.path.join(T, 'aars', 'main', '*.aar')))
    names = {os.path.basename(a) for a in main_aars}
    unpack_classes(main_aars, os.path.join(T, 'classes'))
    unpack_classes([a for a in sorted(glob.glob(os.path.join(T, 'aars', 'all', '*.aar'))) if os.path.basename(a) not in names],
                   os.path.join(T, 'test-classes'))
    resources(fw_apk, android_all, main_aars)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    os.makedirs(os.path.join(T, 'assets'), exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={MANIFEST}\n'
        f'android_merged_resources={APP_RES if os.path.isdir(APP_RES) else os.path.join(T, "aar-res")}\n'
        f'android_merged_assets={os.path.join(T, "assets")}\n'
        f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
        f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    main()
