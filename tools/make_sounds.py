#!/usr/bin/env python3
"""Writes a placeholder sound (0.5 s mono tone, MP3 by Debian's lame) to src/main/assets/sound/<name>.mp3 for
every "sound"/"soundName" value in src/main/assets/complete.realm and every alphabetSoundList entry.
Run from the repository root: python3 tools/make_sounds.py"""
import json, math, os, struct, subprocess, tempfile, wave
import xml.etree.ElementTree as ET

with open('src/main/assets/complete.realm', encoding='utf-8') as f:
    names = {row[key] for rows in json.load(f).values() for row in rows for key in ('sound', 'soundName') if row.get(key)}
names.update(item.text for item in ET.parse('src/main/res/values/arrays.xml').find("string-array[@name='alphabetSoundList']"))

with tempfile.TemporaryDirectory() as tmp:
    wav, mp3 = os.path.join(tmp, 'tone.wav'), os.path.join(tmp, 'tone.mp3')
    with wave.open(wav, 'wb') as w:
        w.setnchannels(1); w.setsampwidth(2); w.setframerate(22050)
        w.writeframes(b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * 440 * i / 22050))) for i in range(11025)))
    subprocess.run(['lame', '--quiet', '-b', '32', wav, mp3], check=True)
    data = open(mp3, 'rb').read()
os.makedirs('src/main/assets/sound', exist_ok=True)
for name in sorted(names):
    with open('src/main/assets/sound/%s.mp3' % name, 'wb') as f:
        f.write(data)
print(len(names), 'sounds')
