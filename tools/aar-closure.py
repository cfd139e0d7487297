#!/usr/bin/env python3
"""Dev tool: resolve the Android (AAR) dependency closure like Gradle and print a flat
Maven <dependency> list, each entry with a *:* exclusion, to paste into pom.xml between
the AAR-CLOSURE BEGIN/END markers.

Why: AndroidX POMs use hard version ranges and name AARs without <type>aar</type>, which
Maven's own transitive resolution can't handle. Gradle rules used here: the highest requested
version wins, and dependencyManagement entries of a POM in the graph act as constraints.

    python3 tools/aar-closure.py -f tools/aar-seeds.txt

Seeds: one g:a:v per line ('#' comments); g:a:v! pins a version. POMs come from Maven
Central over HTTPS (REPO to override) and are cached in ~/.m2/repository.
"""
import argparse, os, re, sys, urllib.request, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.environ.get('REPO', 'https://repo.maven.apache.org/maven2')
LOCAL = os.path.expanduser('~/.m2/repository')
SKIP_SCOPES = {'test', 'provided', 'system'}


def path(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def fetch(g, a, v, ext):
    """Returns the file's bytes from the local repo or Central, None if absent."""
    local = os.path.join(LOCAL, path(g, a, v, ext))
    if os.path.exists(local):
        with open(local, 'rb') as f:
            return f.read()
    try:
        with urllib.request.urlopen(f"{REPO}/{path(g, a, v, ext)}", timeout=60) as r:
            data = r.read()
    except Exception:
        return None
    if ext == 'pom':
        os.makedirs(os.path.dirname(local), exist_ok=True)
        with open(local, 'wb') as f:
            f.write(data)
    return data


def exists(g, a, v, ext):
    if os.path.exists(os.path.join(LOCAL, path(g, a, v, ext))):
        return True
    req = urllib.request.Request(f"{REPO}/{path(g, a, v, ext)}", method='HEAD')
    try:
        with urllib.request.urlopen(req, timeout=60) as r:
            return r.status == 200
    except Exception:
        return False


def vkey(v):
    """Orders versions roughly as Gradle does: numeric parts, then qualifiers below releases."""
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ''))
        else:
            rank = {'alpha': 0, 'beta': 1, 'rc': 1.5}.get(re.sub(r'\d+', '', p.lower()), 0.5)
            num = re.sub(r'\D', '', p)
            key.append((1, rank, int(num) if num else 0))
    return key + [(1.8, 0, 0)]


def strip(tag):
    return tag.split('}', 1)[-1]


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            cls.cache[k] = Pom(g, a, v)
        return cls.cache[k]

    def __init__(self, g, a, v):
        data = fetch(g, a, v, 'pom')
        if data is None:
            sys.exit(f"aar-closure: no POM for {g}:{a}:{v}")
        root = ET.fromstring(data)
        self.el = {strip(c.tag): c for c in root}
        self.packaging = self.text('packaging') or 'jar'
        self.parent = None
        p = self.el.get('parent')
        if p is not None:
            pt = {strip(c.tag): (c.text or '').strip() for c in p}
            self.parent = Pom.get(pt['groupId'], pt['artifactId'], pt['version'])
        self.props = dict(self.parent.props) if self.parent else {}
        self.props.update({'project.version': v, 'version': v, 'project.groupId': g})
        for c in self.el.get('properties', []):
            self.props[strip(c.tag)] = (c.text or '').strip()
        self.managed = dict(self.parent.managed) if self.parent else {}
        self.constraints = {}  # the POM's own entries: what AndroidX publishes as constraints
        dm = self.el.get('dependencyManagement')
        for d in (self.deps_of(dm.find('{*}dependencies')) if dm is not None else []):
            if d['scope'] == 'import':
                self.managed.update(Pom.get(d['g'], d['a'], d['v']).managed)
            else:
                self.managed[(d['g'], d['a'])] = self.constraints[(d['g'], d['a'])] = d['v']
        self.deps = self.deps_of(self.el.get('dependencies'))
        for d in self.deps:
            if not d['v']:
                d['v'] = self.managed.get((d['g'], d['a']), '')

    def text(self, name):
        e = self.el.get(name)
        return e.text.strip() if e is not None and e.text else None

    def sub(self, s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s or '')

    def deps_of(self, parent):
        out = []
        for d in (parent if parent is not None else []):
            f = {strip(c.tag): (c.text or '').strip() for c in d}
            v = self.sub(f.get('version', ''))
            m = re.fullmatch(r'[\[(]([^,\])]*)[,\])].*', v)  # ranges: take the lower bound
            out.append({'g': self.sub(f.get('groupId')), 'a': self.sub(f.get('artifactId')),
                        'v': m.group(1) if m else v, 'scope': f.get('scope', 'compile'),
                        'optional': f.get('optional') == 'true', 'type': f.get('type', 'jar')})
        return out


def resolve(seeds):
    pinned = {(g, a): v for g, a, v, pin in seeds if pin}
    wanted = {}
    while True:
        chosen = {}
        for g, a, v, _ in seeds:
            chosen[(g, a)] = v
        for ga, v in wanted.items():
            if ga not in chosen or vkey(v) > vkey(chosen[ga]):
                chosen[ga] = v
        chosen.update(pinned)
        seen, todo, edges = set(), [(g, a) for g, a, _, _ in seeds], {}
        requests, constraints = {}, {}
        while todo:
            with ThreadPoolExecutor(16) as ex:
                poms = list(ex.map(lambda ga: (ga, Pom.get(ga[0], ga[1], chosen[ga])), todo))
            todo = []
            for ga, pom in poms:
                seen.add(ga)
                for (mg, ma), mv in pom.constraints.items():
                    if mv and not mv.startswith('$'):
                        constraints.setdefault((mg, ma), []).append(mv)
                edges[ga] = []
                for d in pom.deps:
                    if d['scope'] in SKIP_SCOPES or d['optional'] or not d['v']:
                        continue
                    dga = (d['g'], d['a'])
                    edges[ga].append(dga)
                    requests.setdefault(dga, []).append(d['v'])
                    if dga not in chosen or vkey(d['v']) > vkey(chosen[dga]):
                        if dga not in pinned:
                            chosen[dga] = d['v']
                    if dga not in seen and dga not in todo:
                        todo.append(dga)
        new = {}
        for ga in seen:
            vs = requests.get(ga, []) + [v for v in constraints.get(ga, [])]
            vs += [v for g, a, v, _ in seeds if (g, a) == ga]
            new[ga] = max(vs, key=vkey)
        if new == wanted:
            return {ga: chosen[ga] for ga in seen}, edges
        wanted = new


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('-f', required=True, help='seeds file')
    args = ap.parse_args()
    seeds = []
    for line in open(args.f):
        line = line.split('#', 1)[0].strip()
        if line:
            pin = line.endswith('!')
            g, a, v = line.rstrip('!').split(':')
            seeds.append((g, a, v, pin))
    chosen, edges = resolve(seeds)

    def kind(ga):
        g, a = ga
        v = chosen[ga]
        if Pom.get(g, a, v).packaging == 'aar' or exists(g, a, v, 'aar'):
            return 'aar'
        return 'jar' if exists(g, a, v, 'jar') else None
    with ThreadPoolExecutor(16) as ex:
        kinds = dict(zip(chosen, ex.map(kind, chosen)))
    for ga in sorted(chosen):
        if kinds[ga] is None:
            continue
        g, a = ga
        t = '\n      <type>aar</type>' if kinds[ga] == 'aar' else ''
        print(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{chosen[ga]}</version>{t}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
    print(f"aar-closure: {sum(k == 'aar' for k in kinds.values())} AARs, "
          f"{sum(k == 'jar' for k in kinds.values())} jars", file=sys.stderr)


if __name__ == '__main__':
    main()
