#!/usr/bin/env python3
"""The Android steps of the Maven build, run by exec-maven-plugin in generate-sources.

Maven has no Android plugin that works here, so this does what the Android Gradle plugin would:
  1. stages what is compiled into target/build-src: the files that build-list.txt names and the
     library stand-ins under stubs/libs;
  2. puts the AARs' classes (classes.jar and libs/*.jar) into target/classes, on both class paths;
  3. merges the app's res with the AARs' res, rewritten on copies so that Debian's aapt 1 takes
     them, and links them: one R class per package and the binary resource apk Robolectric reads;
  4. writes the view-binding classes of the app's layouts;
  5. names the manifest and resource apk for Robolectric (com/android/tools/test_config.properties).
"""
import hashlib
import io
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile
from pathlib import Path

ROOT = Path(__file__).resolve().parent.parent
TARGET = ROOT / 'target'
SOURCES = ROOT / 'src/main/java'
BUILD_SRC = TARGET / 'build-src'
CLASSES = TARGET / 'classes'
LIB_RES = TARGET / 'lib-res'
APP_RES = ROOT / 'src/main/res'
MANIFEST = ROOT / 'src/main/AndroidManifest.xml'
RESOURCE_APK = TARGET / 'resources.ap_'
FRAMEWORK = Path('/usr/share/android-framework-res/framework-res.apk')
APP_PACKAGE = 'com.syvalix.timepass'
# Packages that the sources import an R class from beside the app's and the libraries' own.
EXTRA_R_PACKAGES = ['app']
FRAMEWORK_API = 29
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def stage_sources():
    """Copies the files that build-list.txt names (a folder: its files; folder/**: all below it;
    a leading ! leaves a match out) and the stand-ins under stubs/libs into target/build-src."""
    shutil.rmtree(BUILD_SRC, ignore_errors=True)
    chosen = set()
    for line in (ROOT / 'build-list.txt').read_text().splitlines():
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        drop = line.startswith('!')
        pattern = line.lstrip('!').strip().rstrip('/')
        if pattern.endswith('**'):
            pattern += '/*'
        elif (SOURCES / pattern).is_dir():
            pattern += '/*'
        matches = {p for p in SOURCES.glob(pattern) if p.is_file() and p.suffix in ('.kt', '.java')}
        if not matches and not drop:
            sys.exit(f'build-list.txt: nothing matches {line}')
        chosen = chosen - matches if drop else chosen | matches
    for path in chosen:
        copy(path, BUILD_SRC / path.relative_to(SOURCES))
    stubs = ROOT / 'stubs/libs'
    if stubs.is_dir():
        for path in stubs.rglob('*'):
            if path.is_file():
                copy(path, BUILD_SRC / path.relative_to(stubs))
    print(f'android.py: {len(chosen)} source files in the build')


def copy(source, target):
    target.parent.mkdir(parents=True, exist_ok=True)
    shutil.copyfile(source, target)


def unpack_aars():
    """Returns (package, res folder or None) for each AAR; extracts its classes once."""
    aars = sorted((TARGET / 'aar').glob('*.aar'))
    stamp = CLASSES / '.aars'
    # The rewrite's version rides in the stamp, so a changed rewrite redoes the unpacking.
    names = '\n'.join(a.name for a in aars) + '\nrewrite 2'
    fresh = not stamp.exists() or stamp.read_text() != names
    if fresh:
        shutil.rmtree(LIB_RES, ignore_errors=True)
    modules = set()
    libraries = []
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            res = LIB_RES / aar.stem
            entries = z.namelist()
            if fresh:
                for name in entries:
                    if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                        extract_jar(z.read(name), modules, aar.stem)
                    elif name.startswith('res/') and not name.endswith('/'):
                        rel = Path(name).relative_to('res')
                        target = res / rel
                        target.parent.mkdir(parents=True, exist_ok=True)
                        target.write_bytes(z.read(name))
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in entries)
            libraries.append((package, res if has_res else None))
    if fresh:
        rewrite_library_res([r for _, r in libraries if r])
        stamp.parent.mkdir(parents=True, exist_ok=True)
        stamp.write_text(names)
    return libraries


def extract_jar(data, modules, owner):
    """Unzips a library jar into target/classes. Two libraries may name their Kotlin module file
    alike (androidx core and konfetti-core both ship core_release.kotlin_module); the compiler
    reads every such file, so the second is kept under its library's name."""
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith('/') or name.endswith('module-info.class'):
                continue
            target = name
            if name.endswith('.kotlin_module'):
                if name in modules:
                    target = f'META-INF/{owner}.kotlin_module'
                modules.add(name)
            path = CLASSES / target
            path.parent.mkdir(parents=True, exist_ok=True)
            path.write_bytes(jar.read(name))


def framework_attributes():
    dump = subprocess.run(['aapt', 'dump', 'resources', str(FRAMEWORK)],
                          capture_output=True, text=True).stdout
    return set(re.findall(r' android:attr/(\w+):', dump))


def rewrite_library_res(folders):
    """Rewrites the AARs' res, on the copies under target/lib-res, into what aapt 1 takes."""
    known = framework_attributes()
    macros = {}
    for folder in folders:
        for values in folder.glob('values*/*.xml'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', values.read_text()):
                macros[m.group(1)] = m.group(2).strip()

    def unmacro(text):
        for _ in range(5):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        return text

    def unknown(name):
        return name.startswith('android:') and name[len('android:'):] not in known

    placeholders = set()
    for folder in folders:
        for sub in list(folder.iterdir()):
            api = re.search(r'-v(\d+)$', sub.name)
            if api and int(api.group(1)) > FRAMEWORK_API:
                shutil.rmtree(sub)
        for path in folder.rglob('*.xml'):
            text = unmacro(path.read_text(encoding='utf-8'))
            if path.parent.name.startswith('values'):
                text = rewrite_values(text, unknown, placeholders)
            else:
                text = re.sub(r'\s+android:(\w+)="[^"]*"',
                              lambda m: '' if m.group(1) not in known else m.group(0), text)
                text = text.replace('"@id/', '"@+id/')
            path.write_text(text, encoding='utf-8')
    if placeholders and folders:
        attrs = ''.join(f'<attr name="{n}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>'
                        for n in sorted(placeholders))
        (folders[0] / 'values').mkdir(exist_ok=True)
        (folders[0] / 'values' / 'framework_placeholder_attrs.xml').write_text(f'<resources>{attrs}</resources>')


def rewrite_values(text, unknown, placeholders):
    for prefix, uri in re.findall(r'xmlns:(\w+)="([^"]+)"', text):
        if not re.fullmatch(r'ns\d+', prefix):
            ET.register_namespace(prefix, uri)
    root = ET.fromstring(text)
    for child in list(root):
        tag = child.tag
        if tag == 'macro' or not isinstance(tag, str) or tag in ('overlayable', 'staging-public-group',
                                                                 'staging-public-group-final'):
            root.remove(child)
        elif tag == 'id':
            child.tag = 'item'
            child.set('type', 'id')
        elif tag == 'attr' and child.get('name', '').startswith('android:'):
            child.attrib.pop('format', None)
        elif tag == 'dimen' and (child.text or '').strip().endswith('%'):
            child.tag = 'item'
            child.set('type', 'dimen')
            child.set('format', 'fraction')
        elif tag == 'declare-styleable':
            seen = set()
            for attr in list(child):
                name = attr.get('name', '')
                if name in seen:
                    child.remove(attr)
                elif unknown(name):
                    # Library code still reads the index of a framework attribute newer than
                    # API 29 (R.styleable.ColorStateListItem_android_lStar): it stays in the
                    # styleable as a plain attribute named alike, which nothing sets.
                    seen.add(name)
                    placeholders.add(name.replace(':', '_'))
                    child.remove(attr)
                    child.append(ET.Element('attr', name=name.replace(':', '_')))
                else:
                    seen.add(name)
                    if name.startswith('android:'):
                        attr.attrib.pop('format', None)
        elif tag == 'style':
            for item in list(child):
                if unknown(item.get('name', '')):
                    child.remove(item)
    return ET.tostring(root, encoding='unicode')


def link_resources(libraries):
    """Links the resources with aapt and compiles the R classes into target/classes. The R
    classes hold every id once per package (110 of them, ~300 MB of source), so they are built
    here once per change of the resources rather than parsed by the compilers on every build."""
    packages = sorted({p for p, res in libraries if res and p != APP_PACKAGE} | set(EXTRA_R_PACKAGES))
    folders = [APP_RES] + [res for _, res in libraries if res]
    assets = ROOT / 'src/main/assets'
    inputs = [MANIFEST] + [f for d in folders + [assets] if d.is_dir() for f in sorted(d.rglob('*')) if f.is_file()]
    digest = hashlib.sha1()
    for f in inputs:
        digest.update(str(f).encode() + f.read_bytes())
    stamp = CLASSES / '.resources'
    if stamp.exists() and stamp.read_text() == digest.hexdigest() and RESOURCE_APK.exists():
        return
    r_src = TARGET / 'r-src'
    shutil.rmtree(r_src, ignore_errors=True)
    r_src.mkdir(parents=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-M', str(MANIFEST),
               '-I', str(FRAMEWORK), '-J', str(r_src), '-F', str(RESOURCE_APK),
               '--extra-packages', ':'.join(packages)]
    for folder in folders:
        command += ['-S', str(folder)]
    if assets.is_dir():
        command += ['-A', str(assets)]
    result = subprocess.run(command, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('aapt failed:\n' + result.stderr[-20000:])
    sources = [str(f) for f in r_src.rglob('R.java')]
    result = subprocess.run(['javac', '-J-Xmx3g', '-nowarn', '--release', '17', '-d', str(CLASSES)] + sources,
                            capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('javac of the R classes failed:\n' + result.stderr[-20000:])
    stamp.write_text(digest.hexdigest())


def write_view_bindings():
    """The classes the Android Gradle plugin's view binding writes: one per layout, a field per
    view with an id, bound by id."""
    package = APP_PACKAGE + '.databinding'
    out = BUILD_SRC / package.replace('.', '/')
    layouts = {}
    for folder in APP_RES.glob('layout*'):
        for path in folder.glob('*.xml'):
            layouts.setdefault(path.stem, path)
    for name, path in sorted(layouts.items()):
        binding = pascal(name) + 'Binding'
        root = ET.parse(path).getroot()
        fields = []
        for view in root.iter():
            view_id = view.get(f'{{{ANDROID_NS}}}id', '')
            if not view_id.startswith('@+id/') and not view_id.startswith('@id/'):
                continue
            field_name = camel(view_id.split('/', 1)[1])
            if view.tag == 'include':
                included = view.get('layout').split('/', 1)[1]
                fields.append((package + '.' + pascal(included) + 'Binding', field_name, view_id, True))
            elif view is not root:
                fields.append((view_class(view.tag), field_name, view_id, False))
        root_type = view_class(root.tag) if root.tag != 'merge' else 'android.view.View'
        lines = [f'package {package};', '',
                 '/** Written by build/android.py from res/layout/' + path.name + '. */',
                 f'public final class {binding} implements androidx.viewbinding.ViewBinding {{',
                 f'    private final {root_type} rootView;']
        lines += [f'    public final {t} {f};' for t, f, _, _ in fields]
        lines += ['', f'    private {binding}({root_type} rootView) {{', '        this.rootView = rootView;']
        for t, f, view_id, included in fields:
            lookup = f'rootView.findViewById({APP_PACKAGE}.R.id.{view_id.split("/", 1)[1]})'
            lines.append(f'        this.{f} = ' + (f'{t}.bind({lookup});' if included else f'({t}) {lookup};'))
        lines += ['    }', '', '    @Override', f'    public {root_type} getRoot() {{', '        return rootView;', '    }', '',
                  f'    public static {binding} inflate(android.view.LayoutInflater inflater) {{',
                  '        return inflate(inflater, null, false);', '    }', '',
                  f'    public static {binding} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {{',
                  f'        android.view.View root = inflater.inflate({APP_PACKAGE}.R.layout.{name}, parent, false);',
                  '        if (attachToParent) parent.addView(root);', '        return bind(root);', '    }', '',
                  f'    public static {binding} bind(android.view.View rootView) {{',
                  f'        return new {binding}(({root_type}) rootView);', '    }', '}', '']
        out.mkdir(parents=True, exist_ok=True)
        (out / f'{binding}.java').write_text('\n'.join(lines))


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView', 'ViewGroup'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def pascal(name):
    return ''.join(part[:1].upper() + part[1:] for part in re.split(r'[_\W]+', name) if part)


def camel(name):
    p = pascal(name)
    return p[:1].lower() + p[1:]


def write_test_config():
    config = TARGET / 'test-classes/com/android/tools/test_config.properties'
    config.parent.mkdir(parents=True, exist_ok=True)
    config.write_text(f'android_merged_manifest={MANIFEST}\n'
                      f'android_resource_apk={RESOURCE_APK}\n'
                      f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    stage_sources()
    libraries = unpack_aars()
    link_resources(libraries)
    write_view_bindings()
    write_test_config()
