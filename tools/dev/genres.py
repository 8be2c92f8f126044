# Developer aid (not part of the build): see tools/dev/README.
# Generates plain resources for the given Java files: layouts (views the code looks up, typed from
# casts/declarations), ids, strings, colours, dimens, drawables (solid PNG), anims that don't exist yet.
# usage: genres.py VALUESFILE file.java...
import re,sys,os,subprocess,zlib,struct,glob
RES=os.path.join(os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__)))),'src/main/res')
valfile=sys.argv[1]; files=sys.argv[2:]
def existing(kind):
    names=set()
    for p in glob.glob(RES+'/values*/*.xml'):
        s=open(p,encoding='utf-8').read()
        for m in re.finditer(r'<(\w+)\s+[^>]*?name="([^"]+)"',s):
            t=m.group(1)
            if t=='item':
                mm=re.search(r'type="(\w+)"',m.group(0)); t=mm.group(1) if mm else 'item'
            if t in ('string','color','dimen','integer','bool','style','array','string-array','integer-array','declare-styleable','attr','plurals'): pass
            names.add((t.replace('string-array','array').replace('integer-array','array'),m.group(2)))
    for d in glob.glob(RES+'/*/'):
        base=os.path.basename(d.rstrip('/')).split('-')[0]
        if base=='values': continue
        for f in os.listdir(d): names.add((base,f.split('.')[0]))
    for p in glob.glob(RES+'/layout*/*.xml')+glob.glob(RES+'/menu/*.xml'):
        for m in re.finditer(r'@\+id/(\w+)',open(p,encoding='utf-8').read()): names.add(('id',m.group(1)))
    # library resources
    for p in glob.glob('/work/main/target/generated-sources/r/com/brivetix/jingwei/R.java'):
        pass
    return names
have=existing(None)
def png(path,color):
    r,g,b=int(color[0:2],16),int(color[2:4],16),int(color[4:6],16)
    w=h=24
    raw=b''.join(b'\x00'+bytes([r,g,b])*w for _ in range(h))
    ch=lambda t,d: struct.pack('>I',len(d))+t+d+struct.pack('>I',zlib.crc32(t+d)&0xffffffff)
    open(path,'wb').write(b'\x89PNG\r\n\x1a\n'+ch(b'IHDR',struct.pack('>IIBBBBB',w,h,8,2,0,0,0))+ch(b'IDAT',zlib.compress(raw,9))+ch(b'IEND',b''))
palette=['90A4AE','EF9A9A','A5D6A7','90CAF9','FFCC80','CE93D8','80CBC4','BCAAA4']
ANDROID={'View','TextView','ImageView','Button','EditText','LinearLayout','RelativeLayout','FrameLayout','ListView','GridView','ScrollView','ProgressBar','CheckBox','RadioButton','RadioGroup','ImageButton','WebView','SeekBar','Switch','HorizontalScrollView','TableLayout','VideoView','SurfaceView','ViewGroup','AbsListView','ToggleButton','CheckedTextView','ExpandableListView','Spinner','RatingBar','ViewFlipper','ViewStub','AutoCompleteTextView','TextureView','ViewAnimator','TextSwitcher','ImageSwitcher'}
WIDGET_PKG={'View':'View','ViewGroup':'FrameLayout','AbsListView':'ListView','WebView':'WebView','SurfaceView':'SurfaceView','TextureView':'TextureView','ViewStub':'View','VideoView':'VideoView'}
newvals=[]; layouts={}
for jf in files:
    src=open(jf,encoding='utf-8').read()
    imports={m.group(1).split('.')[-1]:m.group(1) for m in re.finditer(r'import ([\w.]+);',src)}
    pkg=re.search(r'package ([\w.]+);',src).group(1)
    fields={}
    for m in re.finditer(r'\b([A-Z]\w*(?:<[^>]*>)?)\s+(\w+)\s*[;=,]',src): fields.setdefault(m.group(2),m.group(1).split('<')[0])
    for m in re.finditer(r'\b([A-Z]\w*)\s+(\w+(?:\s*,\s*\w+)+)\s*;',src):
        for n in re.split(r'\s*,\s*',m.group(2)): fields[n.strip()]=m.group(1)
    cur=None
    mc=re.search(r'setContentView\(\s*R\.layout\.(\w+)',src) or re.search(r'getLayoutId\(\)\s*\{\s*return R\.layout\.(\w+)',src) or re.search(r'inflate\(\s*R\.layout\.(\w+)\s*,\s*(?:container|null|viewGroup|parent)',src)
    main=mc.group(1) if mc else None
    events=[(m.start(),'L',m.group(1)) for m in re.finditer(r'R\.layout\.(\w+)',src)]
    for m in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?((?:[\w.()]*\.)?)findViewById\(\s*(?:com\.brivetix\.jingwei\.)?R\.id\.(\w+)\s*\)',src):
        typ=m.group(1)
        if not typ:
            pre=src[max(0,m.start()-120):m.start()]
            mm=re.search(r'(\w+)\s*=\s*(?:\([^)]*\)\s*)?[\w.()]*$',pre)
            if mm: typ=fields.get(mm.group(1))
        events.append((m.start(),'V',(m.group(3),typ,(m.group(2)=='' or m.group(2) in ('view.','rootView.','mView.','mRootView.','root.')) and main)))
    for m in re.finditer(r'@(?:ViewInject|BindView)\(\s*R\.id\.(\w+)\s*\)\s*(?:(?:private|public|protected|static|final)\s+)*([\w.]+)\s+\w+',src):
        events.append((m.start(),'V',(m.group(1),m.group(2),main)))
    for pos,k,v in sorted(events):
        if k=='L': cur=v; layouts.setdefault(cur,{})
        elif cur or v[2]:
            idn,typ,own=v
            tgt=own or cur
            layouts.setdefault(tgt,{})
            if typ and typ not in ANDROID and typ not in imports and os.path.exists(os.path.dirname(jf)+'/'+typ+'.java'): imports[typ]=pkg+'.'+typ
            tag='View'
            if typ in ANDROID: tag=WIDGET_PKG.get(typ,typ)
            elif typ in imports: tag=imports[typ]
            layouts[tgt].setdefault(idn,tag)
    # ids/strings/... referenced
    for kind in ('id','string','color','dimen','drawable','anim','mipmap','array','integer','bool','raw','style'):
        for m in re.finditer(r'R\.'+kind+r'\.(\w+)',src):
            n=m.group(1)
            if (kind,n) in have: continue
            if kind=='id' and any(n in d for d in layouts.values()): continue
            have.add((kind,n)); newvals.append((kind,n))
    for m in re.finditer(r'R\.layout\.(\w+)',src): layouts.setdefault(m.group(1),{})
# layouts
for name,views in layouts.items():
    if ('layout',name) in have:
        lp=f'{RES}/layout/{name}.xml'
        if os.environ.get('AUGMENT') and os.path.exists(lp):
            x=open(lp,encoding='utf-8').read()
            present=set(re.findall(r'@\+id/(\w+)',x))
            add=[]
            for idn,tag in views.items():
                if idn in present:
                    if tag!='View':
                        def rt(m):
                            old=m.group(1); simple=old.split('.')[-1]
                            fw=old in ANDROID or old.startswith('android.widget.') or old.startswith('android.view.')
                            if fw and simple!=tag.split('.')[-1]: return '<'+tag+m.group(2)
                            return m.group(0)
                        x=re.sub(r'<([\w.]+)(\s+android:id="@\+id/'+idn+r'")',rt,x)
                    continue
                newvals[:]=[v for v in newvals if v!=('id',idn)]
                h='wrap_content'
                if tag in ('ListView','GridView','WebView','ScrollView') or tag.endswith('RecyclerView') or tag.endswith('ViewPager') or tag.endswith('ListView'): h='200dp'
                add.append(f'    <{tag}\n        android:id="@+id/{idn}"\n        android:layout_width="match_parent"\n        android:layout_height="{h}" />')
            open(lp,'w').write(x)
            if add:
                m=re.search(r'</(\S+)>\s*$',x)
                x=x[:m.start()]+'\n'.join(add)+'\n'+x[m.start():]
                open(lp,'w').write(x); print('augmented',name,len(add))
            continue
        for idn in views:
            if ('id',idn) not in have: have.add(('id',idn)); newvals.append(('id',idn))
        continue
    have.add(('layout',name))
    body=[]
    for idn,tag in views.items():
        have.add(('id',idn))
        extra=' android:text="'+idn+'"' if tag in ('TextView','Button','CheckBox','RadioButton','EditText','ToggleButton','CheckedTextView','AutoCompleteTextView') or tag.endswith('EditText') or tag.endswith('TextView') or tag.endswith('Button') else ''
        if tag in ('EditText',) or tag.endswith('EditText'): extra=' android:hint="'+idn+'"'
        h='wrap_content'
        if tag in ('ListView','GridView','WebView','ScrollView','ExpandableListView') or tag.endswith('RecyclerView') or tag.endswith('ViewPager') or tag.endswith('ListView') or tag.endswith('RefreshLayout'): h='0dp" android:layout_weight="1'
        body.append(f'    <{tag}\n        android:id="@+id/{idn}"\n        android:layout_width="match_parent"\n        android:layout_height="{h}"{extra} />')
    open(f'{RES}/layout/{name}.xml','w').write('<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n'+'\n'.join(body)+('\n' if body else '')+'</LinearLayout>\n')
    print('layout',name,len(views))
# values
out=[]
i=0
for kind,n in newvals:
    if kind=='id': out.append(f'    <item name="{n}" type="id" />')
    elif kind=='string': out.append(f'    <string name="{n}">{n}</string>')
    elif kind=='color': out.append(f'    <color name="{n}">#{palette[i%8]}</color>'); i+=1
    elif kind=='dimen': out.append(f'    <dimen name="{n}">12dp</dimen>')
    elif kind=='integer': out.append(f'    <integer name="{n}">0</integer>')
    elif kind=='bool': out.append(f'    <bool name="{n}">false</bool>')
    elif kind=='array': out.append(f'    <string-array name="{n}" />')
    elif kind=='style': out.append(f'    <style name="{n}" />')
    elif kind in ('drawable','mipmap'):
        d=f'{RES}/{kind}-xxhdpi'; os.makedirs(d,exist_ok=True); png(f'{d}/{n}.png',palette[i%8]); i+=1; print(kind,n)
    elif kind=='anim':
        os.makedirs(RES+'/anim',exist_ok=True)
        open(f'{RES}/anim/{n}.xml','w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="300"\n    android:fromAlpha="0.0"\n    android:toAlpha="1.0" />\n'); print('anim',n)
    elif kind=='raw': print('RAW needed',n)
if out:
    p=RES+'/values/'+valfile
    s=open(p).read() if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    s=s.replace('</resources>','\n'.join(out)+'\n</resources>')
    open(p,'w').write(s); print('values',len(out))
