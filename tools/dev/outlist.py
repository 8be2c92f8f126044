# Developer aid (not part of the build): see tools/dev/README.
# Prints the README list of files kept out: one line each with the first compile error (condensed).
import subprocess,re,os
root=os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
excl=sorted(set(re.findall(r'<exclude>(.*?)</exclude>',open(root+'/pom.xml').read())))
allf=sorted(os.path.relpath(os.path.join(d,f),root) for d,_,fs in os.walk(root+'/src/main/java') for f in fs if f.endswith('.java'))
open('/tmp/outall.txt','w').write('\n'.join(allf)+'\n')
out=subprocess.run(['bash','tools/check.sh','--list','/tmp/outall.txt'],capture_output=True,text=True,cwd=root).stdout.splitlines()
first={}
for i,l in enumerate(out):
    m=re.match(r'src/main/java/(\S+\.java):\d+: error: (.*)',l)
    if m and m.group(1) not in first:
        msg=m.group(2); sym=''
        for k in range(i+1,min(i+5,len(out))):
            if 'symbol:' in out[k]: sym=out[k].split('symbol:')[1].strip(); break
        first[m.group(1)]=(msg+(' '+sym if sym else '')).replace('|','/')
older=re.compile(r'(Bak|BAK)\.java$|/UserActivity\.java$|/ZTCFragment\.java$')
lines=[]
for f in excl:
    if older.search(f): why='older copy of a live class (the live copy is the one built)'
    else:
        e=first.get(f,'compiles only together with other files still out')
        e=re.sub(r'\s+',' ',e)
        why='does not compile yet: '+e[:140]
    lines.append(f'- `{f}`: {why}')
print('\n'.join(lines))
