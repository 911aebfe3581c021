#!/usr/bin/env python3
"""Resolves scripts/dependencies.txt the way Gradle would and writes the flat, locked list into pom.xml.

Maven can't resolve AndroidX/Material/Koin trees itself (AAR dependencies named without <type>, exact ranges, Kotlin
multiplatform roots). This reads Gradle module metadata where published (else the POM), lets the highest requested
version win, follows multiplatform roots to their Android/JVM artifact, and takes each artifact's type from what it ships.
Run it by hand when dependencies.txt changes: python3 scripts/lock-deps.py
"""
import json, os, re, sys, urllib.request, xml.etree.ElementTree as ET
from collections import defaultdict

REPO = 'https://repo.maven.apache.org/maven2'
CACHE = os.path.expanduser('~/.cache/lock-deps')
HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, '..', 'pom.xml')


def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        data = open(local, 'rb').read()
        return data or None
    try:
        data = urllib.request.urlopen(f'{REPO}/{path}', timeout=60).read()
    except Exception:
        data = b''
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, 'wb').write(data)
    return data or None


def vkey(v):
    """Maven-like order: numeric parts first (1.3 == 1.3.0), then a qualifier: alpha < beta < rc < release."""
    m = re.match(r'(\d+(?:\.\d+)*)(.*)', v)
    nums, qual = (m.group(1), m.group(2).strip('.-').lower()) if m else ('0', v.lower())
    parts = [int(n) for n in nums.split('.')] + [0] * 6
    kind = re.sub(r'[\d.\-]+$', '', qual)
    rank = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'rc': 2, 'cr': 2, 'm': 0, 'snapshot': -1}.get(kind, 3)
    return parts[:6], rank, qual


def plain(v):
    """A version or range as Gradle would take it: the exact pin, or the lower bound of a range."""
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)', v)
    if m:
        return m.group(1).strip() or None
    return v


def strip_ns(root):
    for e in root.iter():
        e.tag = e.tag.split('}')[-1]
    return root


class Pom:
    def __init__(self, g, a, v):
        data = fetch(g, a, v, 'pom')
        if data is None:
            raise SystemExit(f'no POM for {g}:{a}:{v}')
        root = strip_ns(ET.fromstring(data))
        self.props = {}
        self.managed = {}
        self.unreadable = False  # Maven refuses a POM that imports a BOM it can't get
        parent = root.find('parent')
        if parent is not None:
            pp = Pom(parent.findtext('groupId'), parent.findtext('artifactId'), parent.findtext('version'))
            self.props.update(pp.props)
            self.managed.update(pp.managed)
            self.unreadable = pp.unreadable
        self.g = root.findtext('groupId') or (parent.findtext('groupId') if parent is not None else g)
        self.v = root.findtext('version') or (parent.findtext('version') if parent is not None else v)
        self.props.update({'project.groupId': self.g, 'project.version': self.v, 'pom.version': self.v,
                           'project.parent.version': self.v})
        for p in (root.find('properties') or []):
            self.props[p.tag] = (p.text or '').strip()
        self.packaging = self.sub(root.findtext('packaging') or 'jar')
        for d in root.findall('dependencyManagement/dependencies/dependency'):
            dg, da, dv = (self.sub(d.findtext(t) or '') for t in ('groupId', 'artifactId', 'version'))
            if d.findtext('scope') == 'import':
                if fetch(dg, da, plain(dv), 'pom'):
                    self.managed.update(Pom(dg, da, plain(dv)).managed)
                else:  # an unserved BOM (e.g. Compose's) manages nothing we take
                    self.unreadable = True
            else:
                self.managed[(dg, da)] = dv
        self.deps = []
        for d in root.findall('dependencies/dependency'):
            if (d.findtext('scope') or 'compile') not in ('compile', 'runtime') or d.findtext('optional') == 'true':
                continue
            dg, da = self.sub(d.findtext('groupId')), self.sub(d.findtext('artifactId'))
            dv = self.sub(d.findtext('version') or self.managed.get((dg, da), ''))
            if dv:
                self.deps.append((dg, da, plain(dv)))

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()


def pick_variant(meta):
    best = None
    for var in meta.get('variants', []):
        at = var.get('attributes', {})
        if at.get('org.gradle.usage') != 'java-runtime' or at.get('org.gradle.category', 'library') != 'library':
            continue
        rank = {'androidJvm': 0, 'jvm': 1}.get(at.get('org.jetbrains.kotlin.platform.type'), 2)
        if at.get('org.gradle.jvm.environment') == 'android':
            rank = min(rank, 0)
        if best is None or rank < best[0]:
            best = (rank, var)
    return best and best[1]


def describe(g, a, v):
    """(redirect, type, dependencies, constraints) for one module version; each a list of (g, a, v)."""
    data = fetch(g, a, v, 'module')
    if data:
        var = pick_variant(json.loads(data))
        if var is not None:
            if 'available-at' in var:
                t = var['available-at']
                return (t['group'], t['module'], t['version']), None, [], []
            files = [f['name'] for f in var.get('files', [])]
            kind = 'aar' if any(f.endswith('.aar') for f in files) else 'jar'
            deps, constraints = [], []
            for key, into in (('dependencies', deps), ('dependencyConstraints', constraints)):
                for d in var.get(key, []):
                    ver = d.get('version', {})
                    dv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
                    if dv and d.get('attributes', {}).get('org.gradle.category') != 'platform':
                        into.append((d['group'], d['module'], plain(dv)))
            return None, (kind if files else 'pom'), deps, constraints
    if fetch(g, a, v, 'pom') is None:
        print(f'not served, left out: {g}:{a}:{v}', file=sys.stderr)
        return None, 'pom', [], []
    pom = Pom(g, a, v)
    kind = {'bundle': 'jar'}.get(pom.packaging, pom.packaging)
    if kind not in ('jar', 'aar', 'pom'):  # e.g. "aar.asc": take what the repository holds
        kind = 'aar' if fetch(g, a, v, 'aar') else 'jar'
    return None, kind, pom.deps, []


def resolve(top, pins):
    info = {}

    def desc(g, a, v):
        if (g, a, v) not in info:
            info[(g, a, v)] = describe(g, a, v)
        return info[(g, a, v)]

    selected = {}
    for g, a, v in top:
        selected[(g, a)] = v
    while True:
        requests, constrained = defaultdict(set), defaultdict(set)
        for g, a, v in top:
            requests[(g, a)].add(v)
        seen, queue = set(), [(g, a) for g, a, _ in top]
        while queue:
            ga = queue.pop()
            if ga in seen:
                continue
            seen.add(ga)
            redirect, _, deps, constraints = desc(*ga, selected.get(ga) or max(requests[ga], key=vkey))
            for dg, da, dv in ([redirect] if redirect else []) + deps:
                requests[(dg, da)].add(dv)
                queue.append((dg, da))
            for dg, da, dv in constraints:  # a constraint counts only for a module that is in the graph anyway
                constrained[(dg, da)].add(dv)
        new = {ga: max(vs | constrained[ga], key=vkey) for ga, vs in requests.items() if ga in seen}
        for ga, v in pins.items():
            if ga in new:
                new[ga] = v
        if new == selected:
            break
        selected = new
    out = []
    for (g, a), v in sorted(selected.items()):
        redirect, kind, _, _ = desc(g, a, v)
        if redirect is None and kind != 'pom':
            out.append((g, a, v, kind))
    return out


def main():
    tops = defaultdict(list)
    for line in open(os.path.join(HERE, 'dependencies.txt')):
        line = line.split('#')[0].split()
        if line:
            scope, coord = line
            tops[scope].append(tuple(coord.split(':')))
    pins = {(g, a): v for g, a, v in tops['pin']}
    main_set = resolve(tops['main'], pins)
    known = {(g, a) for g, a, _, _ in main_set}
    test_set = [d for d in resolve(tops['main'] + tops['test'], pins) if (d[0], d[1]) not in known]
    lines, copied = [], []
    for scope, items in (('compile', main_set), ('test', test_set)):
        for g, a, v, kind in items:
            if Pom(g, a, v).unreadable:  # Maven can't take it as a dependency: the build copies the file itself
                copied.append(f'                <artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                              f'<version>{v}</version><type>{kind}</type>'
                              f'<outputDirectory>${{project.build.directory}}/aars/main</outputDirectory></artifactItem>')
                continue
            t = f'<type>{kind}</type>' if kind != 'jar' else ''
            s = '' if scope == 'compile' else f'<scope>{scope}</scope>'
            lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{s}'
                         f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    text = open(POM).read()
    text = re.sub(r'(<!-- locked:begin[^>]*-->\n).*?(\s*<!-- locked:end -->)',
                  lambda m: m.group(1) + '\n'.join(lines) + m.group(2), text, flags=re.S)
    text = re.sub(r'(<!-- copied:begin[^>]*-->\n).*?(\s*<!-- copied:end -->)',
                  lambda m: m.group(1) + '\n'.join(copied) + m.group(2), text, flags=re.S)
    open(POM, 'w').write(text)
    print(f'{len(main_set)} main + {len(test_set)} test dependencies locked')


if __name__ == '__main__':
    main()
